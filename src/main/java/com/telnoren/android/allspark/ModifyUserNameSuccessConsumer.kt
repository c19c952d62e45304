/*
 * Routes a parsed user-name modify response to ModifyCallback. An errCode of 0 is passed to
 * onSuccess, and any other code goes to onFailure together with the server's errMsg.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.callback.ModifyCallback
import com.telnoren.android.allspark.net.response.ModifyResponse

import io.reactivex.functions.Consumer

internal class ModifyUserNameSuccessConsumer(private val modifyCallback: ModifyCallback)
    : Consumer<ModifyResponse> {
    override fun accept(response: ModifyResponse) {
        // Example: errCode 0 calls onSuccess(response), and errCode 5 calls onFailure(5, errMsg).
        if (response.errCode == 0) {
            modifyCallback.onSuccess(response)
        } else {
            modifyCallback.onFailure(response.errCode, response.errMsg)
        }
    }
}
