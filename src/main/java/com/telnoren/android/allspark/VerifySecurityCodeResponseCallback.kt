/*
 * Bridges the retrieve-verify OkHttp call into its RxJava emitter. A transport failure becomes
 * onError, and a response body parsed by the subscriber's verifyMessageCallback becomes onNext, or
 * becomes onError when parse yields null.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.response.VerifyMessageResponse
import io.reactivex.ObservableEmitter
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

internal class VerifySecurityCodeResponseCallback(
    private val subscriber: VerifySecurityCodeSubscriber,
    private val emitter: ObservableEmitter<VerifyMessageResponse>
) : Callback {

    override fun onFailure(call: Call?, e: IOException?) {
        // A null IOException is replaced by a generic Exception so that onError always receives a
        // Throwable.
        emitter.onError(e ?: Exception("response is null"))
        emitter.onComplete()
    }

    override fun onResponse(call: Call?, response: Response?) {
        // string() consumes and closes the body; a null response or body passes null to parse.
        subscriber.verifyMessageCallback.parse(
            response?.body()?.string()
        ).let {
            if (it != null) {
                emitter.onNext(it)
            } else {
                emitter.onError(Exception("response is null"))
            }
        }
        emitter.onComplete()
    }
}
