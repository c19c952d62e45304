/*
 * Routes a parsed password change reply by errCode. A code of 0 passes the whole response to
 * modifyCallback.onSuccess, while any other value, for example 2, goes to onFailure with that code
 * and errMsg.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.callback.ModifyCallback
import com.telnoren.android.allspark.net.response.ModifyResponse

import io.reactivex.functions.Consumer

internal
class ModifyPasswordSuccessConsumer constructor(private val modifyCallback: ModifyCallback):
                                                                Consumer<ModifyResponse> {

    /**
     * A callback to the request that was carried out
     */
    override fun accept(it: ModifyResponse) {
        if (it.errCode == 0) {
            modifyCallback.onSuccess(it)
        } else {
            modifyCallback.onFailure(it.errCode, it.errMsg)
        }
    }
}
