/*
 * Turns any Throwable from the captcha stream into an IllegalStateException whose message is the
 * full stack trace text, and reports it through captchaCallback.onException.
 */
package com.telnoren.android.allspark

import android.util.Log

import com.telnoren.android.allspark.net.callback.CaptchaCallback

import io.reactivex.functions.Consumer

internal
data class CodeBitmapErrorConsumer
                    constructor(private val captchaCallback: CaptchaCallback): Consumer<Throwable> {

    override fun accept(it: Throwable) {
        captchaCallback.onException(IllegalStateException(Log.getStackTraceString(it)))
    }
}
