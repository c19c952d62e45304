/*
 * Builds and enqueues the POST that changes a user name when the Rx stream is subscribed. The body
 * carries sessionId, userName, a reason and deviceId. ModifyUserNameCallback handles the
 * asynchronous answer and reads modifyCallback back from this object to parse it.
 */
package com.telnoren.android.allspark

import android.text.TextUtils

import com.telnoren.android.allspark.net.body.modifyUserNameBody
import com.telnoren.android.allspark.net.callback.ModifyCallback
import com.telnoren.android.allspark.net.response.ModifyResponse

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import okhttp3.Request

internal class ModifyUserNameObservable(private val allspark: Allspark, private val sessionId: String, private val userName: String, private val reason: String?, internal val modifyCallback: ModifyCallback) : ObservableOnSubscribe<ModifyResponse> {
    override fun subscribe(emitter: ObservableEmitter<ModifyResponse>) {
        val okHttpClient = allspark._okHttpClient
        // If Allspark has no OkHttpClient, no request is sent and the emitter receives no event.
        if(okHttpClient != null) {
            val builder = Request.Builder()
            builder.url(host + "/openapi/modifybrandname")
            // A reason made only of whitespace becomes empty after trimming, so it also counts as
            // missing. For example, a reason of three spaces is replaced by the default text.
            val reasonTrim = reason?.trim()
            // 未填写原因时使用默认原因
            builder.post(modifyUserNameBody(sessionId, userName, if(TextUtils.isEmpty(reasonTrim)) { "用户手动修改" } else {reasonTrim!!}, deviceId))
            val call = okHttpClient.newCall(builder.build())
            call?.enqueue(ModifyUserNameCallback(this, emitter))
        }
    }
}
