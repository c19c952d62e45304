/*
 * Hands every Throwable to SecurityCodeCallback.onException, wrapped as an IllegalStateException
 * whose message is the stack trace.
 */
package com.telnoren.android.allspark

import android.util.Log
import com.telnoren.android.allspark.net.callback.SecurityCodeCallback
import io.reactivex.functions.Consumer

internal class SendVerifyCodeErrorConsumer(
    private val securityCodeCallback: SecurityCodeCallback
) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        securityCodeCallback.onException(IllegalStateException(Log.getStackTraceString(it)))
    }
}
