/*
 * OkHttp callback that completes the Rx emitter opened by QuickRegisterObservable. The body is
 * parsed with the outer object's registerCallback, and a non-null RegisterResponse is emitted. A
 * transport failure or a null parse result ends the stream with onError.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.response.RegisterResponse

import io.reactivex.ObservableEmitter

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class QuickRegisterCallback(private val outer: QuickRegisterObservable, private val emitter: ObservableEmitter<RegisterResponse>) : Callback {
    override fun onFailure(call: Call?, e: IOException?) {
        // The IOException is not forwarded; subscribers see a generic Exception.
        emitter.onError(Exception("response is null"))
        emitter.onComplete()
    }

    override fun onResponse(call: Call?, response: Response?) {
        val registerResponse = outer.registerCallback.parse(response?.body()?.string())
        if(registerResponse != null) {
            emitter.onNext(registerResponse)
        } else {
            emitter.onError(Exception("response is null"))
        }
        // Once onError has fired, RxJava ignores this onComplete, so subscribers get a single
        // terminal event.
        emitter.onComplete()
    }
}
