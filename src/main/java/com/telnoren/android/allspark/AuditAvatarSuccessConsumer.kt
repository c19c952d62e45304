/*
 * Routes a parsed ModifyResponse by errCode: 0 sends the whole response to onSuccess, and any
 * other code sends the code and errMsg to onFailure.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.callback.ModifyCallback
import com.telnoren.android.allspark.net.response.ModifyResponse
import io.reactivex.functions.Consumer

internal class AuditAvatarSuccessConsumer(private val modifyCallback: ModifyCallback) : Consumer<ModifyResponse> {

    override fun accept(it: ModifyResponse) {
        if (it.errCode == 0) {
            modifyCallback.onSuccess(it)
        } else {
            modifyCallback.onFailure(it.errCode, it.errMsg)
        }
    }
}
