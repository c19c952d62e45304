/*
 * Converts any logout stream error into an IllegalStateException whose message is the stack trace
 * text, and reports it via logoutCallback.onException.
 */
package com.telnoren.android.allspark

import android.util.Log

import com.telnoren.android.allspark.net.callback.LogoutCallback

import io.reactivex.functions.Consumer

internal
class LogoutErrorConsumer constructor(private val logoutCallback: LogoutCallback):Consumer<Throwable> {

    /**
     * Exception callback
     */
    override fun accept(it: Throwable) {
        logoutCallback.onException(IllegalStateException(Log.getStackTraceString(it)))
    }
}
