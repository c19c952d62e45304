/*
 * Starts the phone-or-email update request when subscribed, posting the body built by
 * doModifyPhoneOrEmail from account, code, sessionId and deviceId to the setuserinfo endpoint
 * under host. ModifyPhoneOrEmailResponseCallback parses the reply into a ModifyResponse, reaching
 * modifyCallback through this observable.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.body.doModifyPhoneOrEmail
import com.telnoren.android.allspark.net.callback.ModifyCallback
import com.telnoren.android.allspark.net.response.ModifyResponse

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import okhttp3.Request

/**
 * Modify Phone Or Email Observable
 *
 */
internal
data class ModifyPhoneOrEmailObservable
                constructor(private val allspark: Allspark,
                            private val account: String,
                            private val code: String,
                            private val sessionId: String,
                            internal val modifyCallback: ModifyCallback):
                                                    ObservableOnSubscribe<ModifyResponse> {

    override fun subscribe(it: ObservableEmitter<ModifyResponse>) {

        // enqueue returns at once, and results reach the emitter later from OkHttp's thread.
        allspark._okHttpClient
                ?.newCall(Request.Builder()
                        .url("${host}/openapi/setuserinfo")
                        .post(doModifyPhoneOrEmail(account, code, sessionId, deviceId))
                        .build())
                ?.enqueue(ModifyPhoneOrEmailResponseCallback(this@ModifyPhoneOrEmailObservable, it))
    }
}
