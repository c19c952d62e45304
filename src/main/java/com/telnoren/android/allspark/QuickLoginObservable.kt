/*
 * Sends the quick-login POST with mobile, code, expire and deviceId when the Rx stream is
 * subscribed. QuickLoginCallback handles the asynchronous answer and parses it with this object's
 * loginCallback.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.body.quickLoginBody
import com.telnoren.android.allspark.net.callback.LoginCallback
import com.telnoren.android.allspark.net.response.LoginResponse

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import okhttp3.Request

internal class QuickLoginObservable(private val allspark: Allspark, private val mobile: String, private val code: String, private val expire: Int, internal val loginCallback: LoginCallback) : ObservableOnSubscribe<LoginResponse> {
    override fun subscribe(emitter: ObservableEmitter<LoginResponse>) {
        val okHttpClient = allspark._okHttpClient
        // With no OkHttpClient on Allspark, nothing is sent and the emitter receives no event.
        if(okHttpClient != null) {
            val builder = Request.Builder()
            builder.url(host + "/openapi/quicklogin")
            // An expire of 0 falls back to Allspark's _expire. For example, expire=0 with
            // _expire=30 sends 30, while expire=7 sends 7.
            builder.post(quickLoginBody(mobile, code, if(expire==0) allspark._expire else expire, deviceId))
            val call = okHttpClient.newCall(builder.build())
            call?.enqueue(QuickLoginCallback(this, emitter))
        }
    }
}
