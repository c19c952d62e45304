/*
 * Starts a password change request when subscribed. It posts the session, the old and new
 * passwords, an optional code and deviceId to the modify-password endpoint under host.
 * ModifyPasswordResponseCallback receives this observable and the emitter, and later turns the
 * reply into a ModifyResponse using modifyCallback.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.body.modifyPassword
import com.telnoren.android.allspark.net.callback.ModifyCallback
import com.telnoren.android.allspark.net.response.ModifyResponse

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import okhttp3.Request

/**
 * Modify Password Observable
 *
 */
internal
data class ModifyPasswordObservable
                constructor(private val allspark: Allspark,
                            private val sessionId: String,
                            private val oldPassword: String,
                            private val newPassword: String,
                            private val code: String?,
                            internal val modifyCallback: ModifyCallback):
                                            ObservableOnSubscribe<ModifyResponse> {

    override fun subscribe(it: ObservableEmitter<ModifyResponse>) {

        // code may be null and is passed to modifyPassword as it is. The request runs
        // asynchronously after enqueue.
        allspark._okHttpClient
                ?.newCall(Request.Builder()
                        .url("${host}/openapi/modifypassword")
                        .post(modifyPassword(sessionId, oldPassword, newPassword, code, deviceId))
                        .build())
                ?.enqueue(ModifyPasswordResponseCallback(this@ModifyPasswordObservable, it))
    }
}
