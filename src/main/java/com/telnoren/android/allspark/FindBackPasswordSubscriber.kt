/*
 * Sends the account, the new password, verifyId and deviceId to the retrievepassword endpoint as
 * an OkHttp POST, and presents the reply as an RxJava Observable of FindBackPasswordResponse.
 * FindBackPasswordCallback.parse converts the body text. A non-null result is emitted, while a
 * null result or a failed call is reported with onError.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.body.findBackPassword
import com.telnoren.android.allspark.net.callback.FindBackPasswordCallback
import com.telnoren.android.allspark.net.response.FindBackPasswordResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

internal class FindBackPasswordSubscriber(
    private val allspark: Allspark,
    private val account: String,
    private val newPassword: String,
    private val verifyId: String,
    private val findBackPasswordCallback: FindBackPasswordCallback
) : ObservableOnSubscribe<FindBackPasswordResponse> {

    override fun subscribe(it: ObservableEmitter<FindBackPasswordResponse>) {
        // When _okHttpClient is null, nothing is sent and subscribers receive neither a value nor
        // a terminal event.
        allspark._okHttpClient?.let { client ->
            val request =
                Request.Builder().url(host + "/openapi/retrievepassword")
                    .post(findBackPassword(account, newPassword, verifyId, deviceId))
                    .build()
            client.newCall(request)?.enqueue(object : Callback {
                override fun onFailure(call: Call?, e: IOException?) {
                    it.onError(Exception("response is null"))
                    it.onComplete()
                }

                override fun onResponse(call: Call?, response: Response?) {
                    // A missing response or body passes null to parse, and a null return from
                    // parse goes to the onError branch.
                    findBackPasswordCallback.parse(response?.body()?.string())?.let { res ->
                        it.onNext(res)
                    } ?: it.onError(Exception("response is null"))
                    // After onError, RxJava drops this onComplete, so it only closes the stream
                    // after onNext.
                    it.onComplete()
                }

            })
        }
    }
}
