/*
 * Bridges an OkHttp callback to an RxJava emitter of Bitmap. A response body is decoded into one
 * bitmap and the stream then completes, while a network failure is passed on as an error.
 */
package com.telnoren.android.allspark

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import io.reactivex.ObservableEmitter

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal
data class CodeBitmapCallback
            constructor(private val emitter: ObservableEmitter<Bitmap>): Callback {

    override fun onResponse(call: Call?, response: Response?) {
        emitter.onNext(BitmapFactory.decodeStream(response?.body()?.byteStream()))
        emitter.onComplete()
    }

    override fun onFailure(call: Call?, e: IOException?) {
        emitter.onError(e ?: Exception())
        emitter.onComplete()
    }
}
