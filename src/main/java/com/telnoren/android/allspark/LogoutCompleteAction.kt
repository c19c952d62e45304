/*
 * When run, gives logoutCallback.onEnd the current time in milliseconds to mark that the logout
 * request has finished.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.callback.LogoutCallback

import io.reactivex.functions.Action

internal
class LogoutCompleteAction constructor(private val logoutCallback: LogoutCallback): Action {

    /**
     * End of callback
     */
    override fun run() {
        logoutCallback.onEnd(System.currentTimeMillis())
    }
}
