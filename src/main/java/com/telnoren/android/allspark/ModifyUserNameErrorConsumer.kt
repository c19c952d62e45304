/*
 * Wraps any error from the user-name modify stream in an IllegalStateException that carries the
 * stack trace as text, then hands it to ModifyCallback.onException.
 */
package com.telnoren.android.allspark

import android.util.Log

import com.telnoren.android.allspark.net.callback.ModifyCallback

import io.reactivex.functions.Consumer

internal class ModifyUserNameErrorConsumer(private val modifyCallback: ModifyCallback) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        modifyCallback.onException(IllegalStateException(Log.getStackTraceString(throwable)))
    }
}
