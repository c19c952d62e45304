/*
 * Feeds the logout emitter from the OkHttp reply. logoutCallback parses the body into one
 * LogoutResponse item, and an error is emitted instead when parsing yields null or the call fails.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.response.LogoutResponse

import io.reactivex.ObservableEmitter

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal
data class LogoutResponseCallback
                constructor(private val observable: LogoutObservable,
                            private val emitter: ObservableEmitter<LogoutResponse>): Callback {

    /**
     * Failed to response
     */
    override fun onFailure(call: Call?, e: IOException?) {
        emitter.onError(Exception("response is null"))
        emitter.onComplete()
    }

    /**
     * To respond successfully
     */
    override fun onResponse(call: Call?, response: Response?) {
        // string() reads and closes the whole body. A null response or body gives parse a null
        // argument.
        val logoutResponse = observable.logoutCallback.parse(response?.body()?.string())
        if (logoutResponse != null) {
            emitter.onNext(logoutResponse)
        } else {
            emitter.onError(Exception("response is null"))
        }
        emitter.onComplete()
    }
}
