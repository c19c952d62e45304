/*
 * Sends the account registration POST when the Rx stream is subscribed. The body carries account,
 * code, an optional password, wayType, intention, expire and deviceId. RegisterHttpCallback
 * handles the asynchronous answer and parses it with this object's registerCallback.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.body.registerBody
import com.telnoren.android.allspark.net.callback.RegisterCallback
import com.telnoren.android.allspark.net.response.RegisterResponse

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import okhttp3.Request

internal class RegisterObservable(private val allspark: Allspark, private val account: String, private val code: String, private val password: String?, private val wayType: Int, private val intention: Int, private val expire: Int, internal val registerCallback: RegisterCallback) : ObservableOnSubscribe<RegisterResponse> {
    override fun subscribe(emitter: ObservableEmitter<RegisterResponse>) {
        val okHttpClient = allspark._okHttpClient
        // With no OkHttpClient on Allspark, no request is made and the emitter receives no event.
        if(okHttpClient != null) {
            val builder = Request.Builder()
            builder.url(host + "/openapi/register")
            // Here expire is sent exactly as given, with no substitution of Allspark's _expire for
            // 0, and password may be null.
            builder.post(registerBody(account, code, password, wayType, intention, expire, deviceId))
            val call = okHttpClient.newCall(builder.build())
            call?.enqueue(RegisterHttpCallback(this, emitter))
        }
    }
}
