/*
 * Hands every Throwable to LoginCallback.onException as an IllegalStateException carrying the
 * stack trace text.
 */
package com.telnoren.android.allspark

import android.util.Log
import com.telnoren.android.allspark.net.callback.LoginCallback
import io.reactivex.functions.Consumer

internal class VerifyLoginProtectErrorConsumer(
    private val loginCallback: LoginCallback
) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        loginCallback.onException(IllegalStateException(Log.getStackTraceString(it)))
    }
}
