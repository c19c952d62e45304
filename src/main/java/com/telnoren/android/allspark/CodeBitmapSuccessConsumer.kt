/*
 * Delivers a decoded captcha bitmap to captchaCallback.onSuccess. A null value is reported instead
 * as a NullPointerException through onException, so each call reaches exactly one of the two.
 */
package com.telnoren.android.allspark

import android.graphics.Bitmap

import com.telnoren.android.allspark.net.callback.CaptchaCallback

import io.reactivex.functions.Consumer

internal
data class CodeBitmapSuccessConsumer
                constructor(private val captchaCallback: CaptchaCallback): Consumer<Bitmap> {

    override fun accept(it: Bitmap?) {
        if (it != null) {
            captchaCallback.onSuccess(it)
        } else {
            captchaCallback.onException(NullPointerException("bitmap is null"))
        }
    }
}
