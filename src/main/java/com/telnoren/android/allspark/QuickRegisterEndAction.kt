/*
 * Reports the end of a quick-register request by passing the current epoch time in milliseconds to
 * RegisterCallback.onEnd.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.callback.RegisterCallback

import io.reactivex.functions.Action

internal class QuickRegisterEndAction(private val registerCallback: RegisterCallback) : Action {
    override fun run() {
        registerCallback.onEnd(System.currentTimeMillis())
    }
}
