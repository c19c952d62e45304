/*
 * Feeds the password change emitter from the OkHttp reply on OkHttp's worker thread. A network
 * failure becomes an error, a body that modifyCallback parses becomes one ModifyResponse item, and
 * a null parse result becomes an error.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.response.ModifyResponse

import io.reactivex.ObservableEmitter

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal
data class ModifyPasswordResponseCallback
                    constructor(private val observable: ModifyPasswordObservable,
                                private val emitter: ObservableEmitter<ModifyResponse>): Callback {

    /**
     * Failed to response
     */
    override fun onFailure(call: Call?, e: IOException?) {
        emitter.onError(e ?: Exception("response is null"))
        emitter.onComplete()
    }

    /**
     * To respond successfully
     */
    override fun onResponse(call: Call?, response: Response?) {
        // string() consumes and closes the body, so the body is read only once, here.
        val modifyPasswordResponse = observable.modifyCallback.parse(response?.body()?.string())
        if (modifyPasswordResponse != null) {
            emitter.onNext(modifyPasswordResponse)
        } else {
            emitter.onError(Exception("response is null"))
        }
        emitter.onComplete()
    }
}
