/*
 * Sends the verify code request on subscription. The request is a POST to the
 * /openapi/sendauthcode path under host, with a body built from the account, the session id and
 * deviceId. It is enqueued on the Allspark OkHttp client, and SendVerifyCodeResponseCallback
 * delivers its outcome to the emitter.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.body.sendPhoneOrEmail
import com.telnoren.android.allspark.net.callback.SecurityCodeCallback
import com.telnoren.android.allspark.net.response.SendSecurityCodeResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import okhttp3.Request

/**
 * 发送验证码回调订阅
 */
internal class SendVerifyCodeSubscriber(
    private val allspark: Allspark,
    private val account: String,
    private val sessionId: String,
    val securityCodeCallback: SecurityCodeCallback
) : ObservableOnSubscribe<SendSecurityCodeResponse> {

    override fun subscribe(it: ObservableEmitter<SendSecurityCodeResponse>) {
        // While the client is null nothing is sent and the emitter receives no signal.
        allspark._okHttpClient?.newCall(
            with(Request.Builder()) {
                url("$host/openapi/sendauthcode")
                post(sendPhoneOrEmail(account, sessionId, deviceId))
            }.build()
        )?.enqueue(SendVerifyCodeResponseCallback(this, it))
    }
}
