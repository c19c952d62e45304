/*
 * Wraps any error from the login stream in an IllegalStateException whose message is the stack
 * trace text, and passes it to loginCallback.onException.
 */
package com.telnoren.android.allspark

import android.util.Log

import com.telnoren.android.allspark.net.callback.LoginCallback

import io.reactivex.functions.Consumer

internal
class LoginErrorConsumer constructor(private val loginCallback: LoginCallback):Consumer<Throwable> {

    /**
     * Exception callback
     */
    override fun accept(it: Throwable) {
        loginCallback.onException(IllegalStateException(Log.getStackTraceString(it)))
    }
}
