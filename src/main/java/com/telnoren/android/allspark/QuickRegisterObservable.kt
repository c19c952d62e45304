/*
 * Sends the quick-register POST with mobile, code, wayType, intention, expire and deviceId when
 * the Rx stream is subscribed. QuickRegisterCallback handles the asynchronous answer and parses it
 * with this object's registerCallback.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.body.quickVerifyBody
import com.telnoren.android.allspark.net.callback.RegisterCallback
import com.telnoren.android.allspark.net.response.RegisterResponse

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import okhttp3.Request

internal class QuickRegisterObservable(private val allspark: Allspark, private val mobile: String, private val code: String, private val wayType: Int, private val intention: Int, private val expire: Int, internal val registerCallback: RegisterCallback) : ObservableOnSubscribe<RegisterResponse> {
    override fun subscribe(emitter: ObservableEmitter<RegisterResponse>) {
        val okHttpClient = allspark._okHttpClient
        // If Allspark has no OkHttpClient, no request goes out and the emitter receives no event.
        if(okHttpClient != null) {
            val builder = Request.Builder()
            builder.url(host + "/openapi/quickregister")
            // An expire of 0 is replaced by Allspark's _expire. For example, expire=0 with
            // _expire=30 sends 30, and any non-zero value is sent unchanged.
            builder.post(quickVerifyBody(mobile, code, wayType, intention, if(expire==0) allspark._expire else expire, deviceId))
            val call = okHttpClient.newCall(builder.build())
            call?.enqueue(QuickRegisterCallback(this, emitter))
        }
    }
}
