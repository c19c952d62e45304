/*
 * Reports the end of a quick-login request by passing the current epoch time in milliseconds to
 * LoginCallback.onEnd.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.callback.LoginCallback

import io.reactivex.functions.Action

internal class QuickLoginEndAction(private val loginCallback: LoginCallback) : Action {
    override fun run() {
        loginCallback.onEnd(System.currentTimeMillis())
    }
}
