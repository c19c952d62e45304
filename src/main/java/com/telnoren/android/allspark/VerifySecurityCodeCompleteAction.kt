/*
 * An RxJava completion handler that passes the current wall-clock time, in milliseconds, to the
 * wrapped callback's onEnd.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.callback.VerifyMessageCallback

import io.reactivex.functions.Action

internal class VerifySecurityCodeCompleteAction constructor(private val verifyMessageCallback: VerifyMessageCallback) : Action {

    override fun run() {
        verifyMessageCallback.onEnd(System.currentTimeMillis())
    }
}
