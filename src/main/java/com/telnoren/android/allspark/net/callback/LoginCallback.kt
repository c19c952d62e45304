/*
 * Callback contract for login, which passes a LoginResponse to both outcomes. On failure it gives
 * the full response instead of just a message.
 */
package com.telnoren.android.allspark.net.callback

import android.text.TextUtils

import com.alibaba.fastjson.JSONObject
import com.telnoren.android.allspark.net.response.LoginResponse

/**
 * 此接口为回调接口，意味着需要对应的接口实现方法进行对应的业务逻辑，有利于app 快速扩展业务逻辑.
 *
 */

abstract class LoginCallback : AbsCallback() {
    abstract fun onSuccess(t: LoginResponse)
    abstract fun onFailure(errCode: Int, loginResponse: LoginResponse)

    /**
     * Returns null when the text is null or empty; otherwise returns the LoginResponse that
     * fastjson parsed from the text.
     */
    internal fun parse(args: String?): LoginResponse? {
        val response = JSONObject.parseObject(args, LoginResponse::class.java)
        return if (TextUtils.isEmpty(args)) null else response
    }
}
