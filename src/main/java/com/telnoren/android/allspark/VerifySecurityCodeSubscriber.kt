/*
 * Sends the security code check on subscription. It posts the account, the code and deviceId to
 * the /openapi/retrieveverify path under host on the Allspark OkHttp client.
 * VerifySecurityCodeResponseCallback then turns the reply into a VerifyMessageResponse for the
 * emitter.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.body.verifyMessage
import com.telnoren.android.allspark.net.callback.VerifyMessageCallback
import com.telnoren.android.allspark.net.response.VerifyMessageResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import okhttp3.Request

/**
 * 验证验证码回调订阅
 */
internal class VerifySecurityCodeSubscriber(
    private val allspark: Allspark,
    private val account: String,
    private val code: String,
    val verifyMessageCallback: VerifyMessageCallback
) : ObservableOnSubscribe<VerifyMessageResponse> {

    override fun subscribe(it: ObservableEmitter<VerifyMessageResponse>) {
        // With a null client the safe calls skip the request, so the subscriber sees no event.
        allspark._okHttpClient?.newCall(
            with(Request.Builder()) {
                url("$host/openapi/retrieveverify")
                post(verifyMessage(account, code, deviceId))
            }.build()
        )?.enqueue(VerifySecurityCodeResponseCallback(this, it))
    }
}
