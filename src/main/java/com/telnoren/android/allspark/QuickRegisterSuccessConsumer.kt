/*
 * Routes a parsed quick-register response to RegisterCallback. An errCode of 0 calls onSuccess,
 * and any other code calls onFailure with that code and the server's errMsg.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.callback.RegisterCallback
import com.telnoren.android.allspark.net.response.RegisterResponse

import io.reactivex.functions.Consumer

internal class QuickRegisterSuccessConsumer(private val registerCallback: RegisterCallback)
    : Consumer<RegisterResponse> {
    override fun accept(response: RegisterResponse) {
        if (response.errCode == 0) {
            registerCallback.onSuccess(response)
        } else {
            registerCallback.onFailure(response.errCode, response.errMsg)
        }
    }
}
