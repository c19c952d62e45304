/*
 * Callback contract for sending a security code, which passes the parsed SendSecurityCodeResponse
 * on success or an error code and message on failure.
 */
package com.telnoren.android.allspark.net.callback

import android.text.TextUtils

import com.alibaba.fastjson.JSONObject
import com.telnoren.android.allspark.net.response.SendSecurityCodeResponse

/**
 * 此接口为回调接口，意味着需要对应的接口实现方法进行对应的业务逻辑，有利于app 快速扩展业务逻辑.
 *
 */

abstract class SecurityCodeCallback : AbsCallback() {
    abstract fun onSuccess(t: SendSecurityCodeResponse)
    abstract fun onFailure(errCode: Int, errMsg: String)

    /**
     * Returns null when the text is null or empty; otherwise returns the SendSecurityCodeResponse
     * that fastjson parsed from the text.
     */
    internal fun parse(args: String?): SendSecurityCodeResponse? {
        val response = JSONObject.parseObject(args, SendSecurityCodeResponse::class.java)
        return if (TextUtils.isEmpty(args)) null else response
    }
}
