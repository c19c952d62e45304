/*
 * Run as the verify-code completion action, it passes the current epoch milliseconds to
 * VerifyMessageCallback.onEnd.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.callback.VerifyMessageCallback
import io.reactivex.functions.Action

internal class CheckVerifyCodeCompleteAction(private val verifyMessageCallback: VerifyMessageCallback) : Action {

    override fun run() {
        verifyMessageCallback.onEnd(System.currentTimeMillis())
    }

}
