/*
 * Routes a parsed LoginResponse to LoginCallback. An errCode of 0 calls onSuccess, and any other
 * code calls onFailure with that code and the whole response rather than only a message.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.callback.LoginCallback
import com.telnoren.android.allspark.net.response.LoginResponse

import io.reactivex.functions.Consumer

internal class QuickLoginSuccessConsumer(private val loginCallback: LoginCallback)
    : Consumer<LoginResponse> {
    override fun accept(response: LoginResponse) {
        if (response.errCode == 0) {
            loginCallback.onSuccess(response)
        } else {
            loginCallback.onFailure(response.errCode, response)
        }
    }
}
