/*
 * Dispatches a parsed VerifyMessageResponse: errCode 0 passes the full response to onSuccess, and
 * any nonzero code passes the code and errMsg to onFailure.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.callback.VerifyMessageCallback
import com.telnoren.android.allspark.net.response.VerifyMessageResponse
import io.reactivex.functions.Consumer

internal class CheckVerifyCodeSuccessConsumer(private val verifyMessageCallback: VerifyMessageCallback) :
    Consumer<VerifyMessageResponse> {

    override fun accept(it: VerifyMessageResponse) {
        if (it.errCode == 0) {
            verifyMessageCallback.onSuccess(it)
        } else {
            verifyMessageCallback.onFailure(it.errCode, it.errMsg)
        }
    }

}
