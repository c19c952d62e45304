/*
 * Sends the login protection check on subscription. It posts the secure token, the code and
 * deviceId to the /openapi/securelogin path under host through the Allspark OkHttp client.
 * VerifyLoginProtectResponseCallback then reports the parsed LoginResponse to the emitter.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.body.verifyProtect
import com.telnoren.android.allspark.net.callback.LoginCallback
import com.telnoren.android.allspark.net.response.LoginResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import okhttp3.Request

/**
 * 登录保护验证回调订阅
 */
internal class VerifyLoginProtectSubscriber(
    private val allspark: Allspark,
    private val secureToken: String,
    private val code: String,
    val loginCallback: LoginCallback
) : ObservableOnSubscribe<LoginResponse> {

    override fun subscribe(it: ObservableEmitter<LoginResponse>) {
        // If the client is null no call is made and the emitter is left without events.
        allspark._okHttpClient?.newCall(
            with(Request.Builder()) {
                url("$host/openapi/securelogin")
                post(verifyProtect(secureToken, code, deviceId))
            }.build()
        )?.enqueue(VerifyLoginProtectResponseCallback(this, it))
    }
}
