/*
 * When run, hands the current wall-clock time in milliseconds to captchaCallback.onEnd, marking
 * the end of a captcha image request.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.callback.CaptchaCallback

import io.reactivex.functions.Action

internal
data class CodeBitmapCompleteAction
                constructor(private val captchaCallback: CaptchaCallback): Action {

    override fun run() {
        captchaCallback.onEnd(System.currentTimeMillis())
    }
}
