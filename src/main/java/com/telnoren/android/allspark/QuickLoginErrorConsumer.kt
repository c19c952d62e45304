/*
 * Wraps any quick-login stream error in an IllegalStateException that carries the stack trace as
 * text, and passes it to LoginCallback.onException.
 */
package com.telnoren.android.allspark

import android.util.Log

import com.telnoren.android.allspark.net.callback.LoginCallback

import io.reactivex.functions.Consumer

internal class QuickLoginErrorConsumer(private val loginCallback: LoginCallback) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        loginCallback.onException(IllegalStateException(Log.getStackTraceString(throwable)))
    }
}
