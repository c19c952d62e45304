/*
 * Run as the register-check completion action, it passes the current epoch milliseconds to
 * CheckCallback.onEnd.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.callback.CheckCallback
import io.reactivex.functions.Action

internal class CheckRegisterCompleteAction(private val checkCallback: CheckCallback) : Action {

    override fun run() {
        checkCallback.onEnd(System.currentTimeMillis())
    }

}
