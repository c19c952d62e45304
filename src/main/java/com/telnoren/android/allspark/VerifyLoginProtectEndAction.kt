/*
 * Wraps a LoginCallback as an RxJava Action that reports the end of the login protection step with
 * a millisecond timestamp.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.callback.LoginCallback
import io.reactivex.functions.Action

internal class VerifyLoginProtectEndAction(
    private val loginCallback: LoginCallback
) : Action {

    override fun run() {
        loginCallback.onEnd(System.currentTimeMillis())
    }
}
