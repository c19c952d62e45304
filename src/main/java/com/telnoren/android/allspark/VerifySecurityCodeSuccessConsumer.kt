/*
 * An RxJava result handler that sends each VerifyMessageResponse to the callback's success hook or
 * its failure hook, depending on the response's error code.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.callback.VerifyMessageCallback
import com.telnoren.android.allspark.net.response.VerifyMessageResponse

import io.reactivex.functions.Consumer

internal class VerifySecurityCodeSuccessConsumer constructor(private val verifyMessageCallback: VerifyMessageCallback) : Consumer<VerifyMessageResponse> {

    override fun accept(response: VerifyMessageResponse) {
        // Only zero counts as success. Any other code, such as 1001, leads to onFailure(1001,
        // errMsg), and onSuccess is not called.
        if (response.errCode == 0) {
            verifyMessageCallback.onSuccess(response)
        } else {
            verifyMessageCallback.onFailure(response.errCode, response.errMsg)
        }
    }

}
