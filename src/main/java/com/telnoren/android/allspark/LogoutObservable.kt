/*
 * Starts a logout request when subscribed, posting userId, sessionId and deviceId to the logout
 * endpoint under host. LogoutResponseCallback handles the reply asynchronously and receives this
 * observable so it can use logoutCallback to parse the body.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.body.logout
import com.telnoren.android.allspark.net.callback.LogoutCallback
import com.telnoren.android.allspark.net.response.LogoutResponse

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import okhttp3.Request

/**
 * Logout Observable
 *
 */
internal
data class LogoutObservable
            constructor(private val allspark: Allspark,
                        private val userId: String,
                        private val sessionId: String,
                        internal val logoutCallback: LogoutCallback):
                                                    ObservableOnSubscribe<LogoutResponse> {

    override fun subscribe(it: ObservableEmitter<LogoutResponse>) {

        // enqueue returns at once, and the emitter receives its signals later from OkHttp's
        // thread.
        allspark._okHttpClient
                ?.newCall(Request.Builder()
                        .url("${host}/openapi/logout")
                        .post(logout(userId, sessionId, deviceId))
                        .build())
                ?.enqueue(LogoutResponseCallback(this@LogoutObservable, it))
    }
}
