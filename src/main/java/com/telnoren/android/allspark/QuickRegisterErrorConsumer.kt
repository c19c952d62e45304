/*
 * Converts any quick-register stream error into an IllegalStateException holding the stack trace
 * as text, then hands it to RegisterCallback.onException.
 */
package com.telnoren.android.allspark

import android.util.Log

import com.telnoren.android.allspark.net.callback.RegisterCallback

import io.reactivex.functions.Consumer

internal class QuickRegisterErrorConsumer(private val registerCallback: RegisterCallback) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        registerCallback.onException(IllegalStateException(Log.getStackTraceString(throwable)))
    }
}
