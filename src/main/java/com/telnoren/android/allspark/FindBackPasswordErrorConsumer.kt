/*
 * Wraps any password-retrieval error in an IllegalStateException holding the stack trace text, and
 * reports it through FindBackPasswordCallback.onException.
 */
package com.telnoren.android.allspark

import android.util.Log
import com.telnoren.android.allspark.net.callback.FindBackPasswordCallback
import io.reactivex.functions.Consumer

internal class FindBackPasswordErrorConsumer(private val findBackPasswordCallback: FindBackPasswordCallback) :
    Consumer<Throwable> {

    override fun accept(it: Throwable) {
        findBackPasswordCallback.onException(IllegalStateException(Log.getStackTraceString(it)))
    }
}
