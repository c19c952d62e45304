/*
 * Wraps a SecurityCodeCallback as an RxJava Action that calls onEnd with the current time in
 * milliseconds.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.callback.SecurityCodeCallback
import io.reactivex.functions.Action

internal class SendVerifyCodeEndAction(
    private val securityCodeCallback: SecurityCodeCallback
) : Action {

    override fun run() {
        securityCodeCallback.onEnd(System.currentTimeMillis())
    }
}
