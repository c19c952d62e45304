/*
 * Callback contract for a captcha request: a possibly null Bitmap on success, or an error code and
 * message on failure.
 */
package com.telnoren.android.allspark.net.callback

import android.graphics.Bitmap

/**
 * 此接口为回调接口，意味着需要对应的接口实现方法进行对应的业务逻辑，有利于app 快速扩展业务逻辑.
 *
 */

abstract class CaptchaCallback : AbsCallback() {
    abstract fun onSuccess(t: Bitmap?)
    abstract fun onFailure(errCode: Int, errMsg: String)
}
