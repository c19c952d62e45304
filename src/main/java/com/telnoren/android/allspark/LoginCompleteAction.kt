/*
 * When run, passes the current time in milliseconds to loginCallback.onEnd, signalling that the
 * login request has finished.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.callback.LoginCallback

import io.reactivex.functions.Action

internal
class LoginCompleteAction constructor(private val loginCallback: LoginCallback): Action {

    /**
     * End of callback
     */
    override fun run() {
        loginCallback.onEnd(System.currentTimeMillis())
    }
}
