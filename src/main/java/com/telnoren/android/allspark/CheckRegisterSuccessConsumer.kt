/*
 * Maps a CheckRegisterResponse to CheckCallback results: two errCode values count as success and
 * become a boolean registered flag, and every other code goes to onFailure.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.callback.CheckCallback
import com.telnoren.android.allspark.net.response.CheckRegisterResponse
import io.reactivex.functions.Consumer

internal class CheckRegisterSuccessConsumer(private val checkCallback: CheckCallback) : Consumer<CheckRegisterResponse> {

    override fun accept(it: CheckRegisterResponse) {
        // 0 reports the account as not registered, 14 as registered
        if (it.errCode == 0) {
            // Only the boolean reaches the callback; the response object itself is not passed on.
            checkCallback.onSuccess(false)
        } else if (14 == it.errCode) {
            checkCallback.onSuccess(true)
        } else {
            // For example, errCode 3 arrives here as onFailure(3, errMsg).
            checkCallback.onFailure(it.errCode, it.errMsg)
        }
    }
}
