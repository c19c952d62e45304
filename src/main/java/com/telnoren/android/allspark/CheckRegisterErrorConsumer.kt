/*
 * Wraps any register-check error in an IllegalStateException carrying the stack trace text as its
 * message, then reports it through CheckCallback.onException.
 */
package com.telnoren.android.allspark

import android.util.Log
import com.telnoren.android.allspark.net.callback.CheckCallback
import io.reactivex.functions.Consumer

internal class CheckRegisterErrorConsumer(private val checkCallback: CheckCallback) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        checkCallback.onException(IllegalStateException(Log.getStackTraceString(it)))
    }

}
