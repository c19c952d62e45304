/*
 * An RxJava error handler that passes any throwable to the callback's onException. The throwable
 * is wrapped in an IllegalStateException whose message is the original stack trace text.
 */
package com.telnoren.android.allspark

import android.util.Log

import com.telnoren.android.allspark.net.callback.VerifyMessageCallback

import io.reactivex.functions.Consumer

internal class VerifySecurityCodeErrorConsumer constructor(private val verifyMessageCallback: VerifyMessageCallback) : Consumer<Throwable> {

    override fun accept(throwable: Throwable?) {
        verifyMessageCallback.onException(IllegalStateException(Log.getStackTraceString(throwable)))

    }
}
