/*
 * Turns an asynchronous OkHttp POST to the checkregister endpoint into an RxJava Observable of
 * CheckRegisterResponse. The body is built from the account and deviceId, and CheckCallback.parse
 * converts the response text. A non-null result is emitted and the stream then completes. A null
 * parse result or an IOException becomes onError.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.body.checkRegisterData
import com.telnoren.android.allspark.net.callback.CheckCallback
import com.telnoren.android.allspark.net.response.CheckRegisterResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

internal class CheckRegisterSubscriber(
    private val allspark: Allspark,
    private val account: String,
    private val checkCallback: CheckCallback
) : ObservableOnSubscribe<CheckRegisterResponse> {

    override fun subscribe(it: ObservableEmitter<CheckRegisterResponse>) {
        // With a null _okHttpClient, no call is made and the emitter stays silent, so subscribers
        // receive no event.
        allspark._okHttpClient?.let { client ->
            val request = Request.Builder().url(host + "/openapi/checkregister")
                .post(checkRegisterData(account, deviceId)).build()
            client.newCall(request)?.enqueue(object : Callback {
                override fun onFailure(call: Call?, e: IOException?) {
                    // The IOException itself is forwarded when present; a generic exception is
                    // sent only when OkHttp passes null.
                    it.onError(e ?: Exception("response is null"))
                    it.onComplete()
                }

                override fun onResponse(call: Call?, response: Response?) {
                    checkCallback.parse(response?.body()?.string())?.let { res ->
                        it.onNext(res)
                    } ?: it.onError(Exception("response is null"))
                    // RxJava ignores this onComplete after onError, so it only takes effect after
                    // onNext.
                    it.onComplete()
                }

            })
        }
    }
}
