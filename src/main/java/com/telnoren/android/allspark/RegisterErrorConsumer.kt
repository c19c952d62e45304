/*
 * Adapts a RegisterCallback into an RxJava error consumer that hands every Throwable to
 * onException, wrapped as an IllegalStateException.
 */
package com.telnoren.android.allspark

import android.util.Log
import com.telnoren.android.allspark.net.callback.RegisterCallback
import io.reactivex.functions.Consumer

/**
 * 注册异常回调
 */
internal class RegisterErrorConsumer(
    private val registerCallback: RegisterCallback
) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        // The original exception type is lost; only its stack trace text survives, as the new
        // exception's message.
        registerCallback.onException(IllegalStateException(Log.getStackTraceString(it)))
    }
}
