/*
 * Routes each SendSecurityCodeResponse from the message security code request to
 * SecurityCodeCallback according to its errCode.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.callback.SecurityCodeCallback
import com.telnoren.android.allspark.net.response.SendSecurityCodeResponse
import io.reactivex.functions.Consumer

internal class SendMessageSecurityCodeSuccessConsumer(
    private val securityCodeCallback: SecurityCodeCallback
) : Consumer<SendSecurityCodeResponse> {

    override fun accept(it: SendSecurityCodeResponse) {
        // Only errCode 0 means success; a code such as 2 calls onFailure(2, errMsg) instead.
        if (it.errCode == 0) {
            securityCodeCallback.onSuccess(it)
        } else {
            securityCodeCallback.onFailure(it.errCode, it.errMsg)
        }
    }
}
