/*
 * Routes a parsed phone-or-email modify response to ModifyCallback. An errCode of 0 counts as
 * success, and any other code is reported as a failure.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.callback.ModifyCallback
import com.telnoren.android.allspark.net.response.ModifyResponse

import io.reactivex.functions.Consumer

internal class ModifyPhoneOrEmailSuccessConsumer(private val modifyCallback: ModifyCallback)
    : Consumer<ModifyResponse> {
    override fun accept(response: ModifyResponse) {
        // Example: a response with errCode 1001 calls onFailure(1001, errMsg), and onSuccess is
        // not called.
        if (response.errCode == 0) {
            modifyCallback.onSuccess(response)
        } else {
            modifyCallback.onFailure(response.errCode, response.errMsg)
        }
    }
}
