/*
 * Wraps any error from the password change stream in an IllegalStateException whose message is the
 * stack trace text, and reports it through modifyCallback.onException.
 */
package com.telnoren.android.allspark

import android.util.Log

import com.telnoren.android.allspark.net.callback.ModifyCallback

import io.reactivex.functions.Consumer

internal
class ModifyPasswordErrorConsumer constructor(private val modifyCallback: ModifyCallback):
                            Consumer<Throwable> {

    /**
     * Exception callback
     */
    override fun accept(it: Throwable) {
        modifyCallback.onException(IllegalStateException(Log.getStackTraceString(it)))
    }
}
