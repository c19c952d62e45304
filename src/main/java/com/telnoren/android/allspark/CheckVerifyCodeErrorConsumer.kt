/*
 * Converts any verify-code error into an IllegalStateException whose message is the stack trace
 * text, and reports it via VerifyMessageCallback.onException.
 */
package com.telnoren.android.allspark

import android.util.Log
import com.telnoren.android.allspark.net.callback.VerifyMessageCallback
import io.reactivex.functions.Consumer

internal class CheckVerifyCodeErrorConsumer(private val verifyMessageCallback: VerifyMessageCallback) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        verifyMessageCallback.onException(IllegalStateException(Log.getStackTraceString(it)))
    }

}
