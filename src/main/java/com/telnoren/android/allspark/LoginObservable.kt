/*
 * Starts a login request when subscribed. It posts the credentials to the login endpoint under
 * host, and LoginResponseCallback then turns the asynchronous reply into a LoginResponse on the
 * emitter. The observable hands itself to that callback so the callback can reach loginCallback
 * for parsing the body.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.body.loginRequestBody
import com.telnoren.android.allspark.net.callback.LoginCallback
import com.telnoren.android.allspark.net.response.LoginResponse

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import okhttp3.Request

/**
 * Login Observable
 *
 */
internal
data class LoginObservable
                constructor(private val allspark: Allspark,
                            private val account: String,
                            private val password: String,
                            private val captcha: String?,
                            private val expire: Int,
                            internal val loginCallback: LoginCallback):
                                                    ObservableOnSubscribe<LoginResponse> {

    override fun subscribe(it: ObservableEmitter<LoginResponse>) {

        // Passing 0 for expire means allspark._expire is sent instead, while any other value, such
        // as 3600, is sent as it is. captcha may be null. enqueue returns at once, and the emitter
        // is fed later from OkHttp's thread.
        allspark._okHttpClient
                ?.newCall(Request.Builder()
                        .url("${host}/openapi/login")
                        .post(loginRequestBody(account,
                                                password,
                                                captcha,
                                                allspark._seed,
                                                if (expire == 0) allspark._expire else expire,
                                                deviceId))
                        .build())
                ?.enqueue(LoginResponseCallback(this@LoginObservable, it))
    }
}
