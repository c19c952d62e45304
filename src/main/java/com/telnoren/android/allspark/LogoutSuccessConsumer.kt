/*
 * Routes a parsed logout reply by errCode. A code of 0 calls logoutCallback.onSuccess with no
 * arguments, while any other code is reported to onFailure with that code and the server's errMsg.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.callback.LogoutCallback
import com.telnoren.android.allspark.net.response.LogoutResponse

import io.reactivex.functions.Consumer

internal
class LogoutSuccessConsumer constructor(private val logoutCallback: LogoutCallback):
                            Consumer<LogoutResponse> {

    /**
     * A callback to the request that was carried out
     */
    override fun accept(it: LogoutResponse) {
        if (it.errCode == 0) {
            logoutCallback.onSuccess()
        } else {
            logoutCallback.onFailure(it.errCode, it.errMsg)
        }
    }
}
