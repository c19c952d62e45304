/*
 * Adapts a RegisterCallback into an RxJava Action that reports the end of a register request with
 * a timestamp.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.callback.RegisterCallback
import io.reactivex.functions.Action

/**
 * 注册完成回调
 */
internal class RegisterEndAction(
    private val registerCallback: RegisterCallback
) : Action {

    override fun run() {
        // The timestamp is wall-clock time in milliseconds, taken when the Action runs.
        registerCallback.onEnd(System.currentTimeMillis())
    }
}
