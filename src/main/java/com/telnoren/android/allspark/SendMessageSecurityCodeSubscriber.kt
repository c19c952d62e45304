/*
 * Sends the message security code request when an Observable created from this subscriber is
 * subscribed. subscribe builds a POST to host plus the given api path, with a body made from type,
 * identity, the optional captcha, the Allspark seed and deviceId. It then enqueues the request on
 * the Allspark OkHttp client, and SendMessageSecurityCodeResponseCallback drives the emitter.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.body.sendMessageSecurityCodeBody
import com.telnoren.android.allspark.net.callback.SecurityCodeCallback
import com.telnoren.android.allspark.net.enums.SendSecurityCodeType
import com.telnoren.android.allspark.net.response.SendSecurityCodeResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import okhttp3.Request

/**
 * 发送验证码回调订阅
 */
internal class SendMessageSecurityCodeSubscriber(
    private val allspark: Allspark,
    private val api: String,
    private val type: SendSecurityCodeType,
    private val identity: String,
    private val captcha: String?,
    val securityCodeCallback: SecurityCodeCallback
) : ObservableOnSubscribe<SendSecurityCodeResponse> {

    override fun subscribe(it: ObservableEmitter<SendSecurityCodeResponse>) {
        // With a null client the safe calls skip the request, so the emitter gets no event.
        allspark._okHttpClient?.newCall(
            with(Request.Builder()) {
                // with() returns the value of post, which is the builder itself, so build() is
                // called on the configured builder.
                url("$host$api")
                post(
                    sendMessageSecurityCodeBody(
                        type,
                        identity,
                        captcha,
                        allspark._seed,
                        deviceId
                    )
                )
            }.build()
        )?.enqueue(SendMessageSecurityCodeResponseCallback(this, it))
    }
}
