/*
 * OkHttp callback that completes the Rx emitter opened by QuickLoginObservable. The body is parsed
 * with the outer object's loginCallback, and a non-null LoginResponse is emitted. A transport
 * failure or a null parse result ends the stream with onError.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.response.LoginResponse

import io.reactivex.ObservableEmitter

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class QuickLoginCallback(private val outer: QuickLoginObservable, private val emitter: ObservableEmitter<LoginResponse>) : Callback {
    override fun onFailure(call: Call?, e: IOException?) {
        // The IOException is dropped and replaced by a generic Exception for subscribers.
        emitter.onError(Exception("response is null"))
        emitter.onComplete()
    }

    override fun onResponse(call: Call?, response: Response?) {
        val loginResponse = outer.loginCallback.parse(response?.body()?.string())
        if(loginResponse != null) {
            emitter.onNext(loginResponse)
        } else {
            emitter.onError(Exception("response is null"))
        }
        // After onError, RxJava's emitter ignores this onComplete, so only one terminal event
        // reaches subscribers.
        emitter.onComplete()
    }
}
