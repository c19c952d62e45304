/*
 * Checks errCode on a parsed FindBackPasswordResponse: 0 calls onSuccess with no arguments, and
 * any other value calls onFailure with the code and errMsg.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.callback.FindBackPasswordCallback
import com.telnoren.android.allspark.net.response.FindBackPasswordResponse
import io.reactivex.functions.Consumer

internal class FindBackPasswordSuccessConsumer(private val findBackPasswordCallback: FindBackPasswordCallback) :
    Consumer<FindBackPasswordResponse> {

    override fun accept(it: FindBackPasswordResponse) {
        if (it.errCode == 0) {
            findBackPasswordCallback.onSuccess()
        } else {
            findBackPasswordCallback.onFailure(it.errCode, it.errMsg)
        }
    }
}
