/*
 * Posts the account, the entered code, sessionId and deviceId to the checkuserattr endpoint
 * through OkHttp, and exposes the reply as an RxJava Observable of VerifyMessageResponse.
 * VerifyMessageCallback.parse turns the body text into a response. A result is emitted with
 * onNext, while a null parse or a network failure ends the stream with onError. Either way,
 * onComplete follows.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.body.verifyPhoneOrEmail
import com.telnoren.android.allspark.net.callback.VerifyMessageCallback
import com.telnoren.android.allspark.net.response.VerifyMessageResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

internal class CheckVerifyCodeSubscriber(
    private val allspark: Allspark,
    private val account: String,
    private val code: String,
    private val sessionId: String,
    private val verifyMessageCallback: VerifyMessageCallback
) : ObservableOnSubscribe<VerifyMessageResponse> {

    override fun subscribe(it: ObservableEmitter<VerifyMessageResponse>) {
        // A null _okHttpClient skips the whole request, and the emitter is never signalled.
        allspark._okHttpClient?.let { client ->
            val request = Request.Builder().url(host + "/openapi/checkuserattr")
                .post(verifyPhoneOrEmail(account, code, sessionId, deviceId))
                .build()
            client.newCall(request)?.enqueue(object : Callback {
                override fun onFailure(call: Call?, e: IOException?) {
                    // The original IOException is forwarded; the generic exception is used only if
                    // OkHttp supplies null.
                    it.onError(e ?: Exception("response is null"))
                    it.onComplete()
                }

                override fun onResponse(call: Call?, response: Response?) {
                    verifyMessageCallback.parse(response?.body()?.string())?.let { res ->
                        it.onNext(res)
                    } ?: it.onError(Exception("response is null"))
                    // Because onError already terminates the emitter, this onComplete only matters
                    // after a successful onNext.
                    it.onComplete()
                }

            })
        }
    }
}
