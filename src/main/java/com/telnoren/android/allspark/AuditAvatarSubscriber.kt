/*
 * Wraps an asynchronous OkHttp POST to the modifyavatar endpoint in an RxJava Observable of
 * ModifyResponse. On subscribe it builds the body from sessionId and deviceId and enqueues the
 * call. The response text goes to ModifyCallback.parse, and the parsed result is emitted with
 * onNext. A null parse result, or a transport failure, ends the stream with onError.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.body.auditAvatarBody
import com.telnoren.android.allspark.net.callback.ModifyCallback
import com.telnoren.android.allspark.net.response.ModifyResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

internal class AuditAvatarSubscriber(
        private val allspark: Allspark,
        private val sessionId: String,
        private val modifyCallback: ModifyCallback
) : ObservableOnSubscribe<ModifyResponse> {

    override fun subscribe(it: ObservableEmitter<ModifyResponse>) {
        // If _okHttpClient is null, nothing is enqueued and the emitter never receives any event.
        allspark._okHttpClient?.let { client ->
            val request = Request.Builder()
                    .url(host + "/openapi/modifyavatar")
                    .post(auditAvatarBody(sessionId, deviceId))
                    .build()
            client.newCall(request)?.enqueue(object : Callback {
                override fun onFailure(call: Call?, e: IOException?) {
                    it.onError(Exception("response is null"))
                    it.onComplete()
                }

                override fun onResponse(call: Call?, response: Response?) {
                    modifyCallback.parse(response?.body()?.string())?.let { res ->
                        it.onNext(res)
                    } ?: it.onError(Exception("response is null"))
                    // After onError the emitter is already terminated and RxJava ignores this
                    // call, so it only ends the stream on the onNext path.
                    it.onComplete()
                }

            })
        }
    }
}
