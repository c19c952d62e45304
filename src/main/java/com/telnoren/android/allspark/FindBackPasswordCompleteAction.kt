/*
 * Run as the password-retrieval completion action, it passes the current epoch milliseconds to
 * FindBackPasswordCallback.onEnd.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.callback.FindBackPasswordCallback
import io.reactivex.functions.Action

internal class FindBackPasswordCompleteAction(private val findBackPasswordCallback: FindBackPasswordCallback) : Action {

    override fun run() {
        findBackPasswordCallback.onEnd(System.currentTimeMillis())
    }
}
