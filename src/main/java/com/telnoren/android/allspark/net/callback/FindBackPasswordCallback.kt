/*
 * Callback contract for password recovery, which reports either a bare success or an error code
 * and message. It also turns the raw JSON reply into a response object.
 */
package com.telnoren.android.allspark.net.callback

import android.text.TextUtils

import com.alibaba.fastjson.JSONObject
import com.telnoren.android.allspark.net.response.FindBackPasswordResponse

/**
 * 此接口为回调接口，意味着需要对应的接口实现方法进行对应的业务逻辑，有利于app 快速扩展业务逻辑.
 *
 */

abstract class FindBackPasswordCallback : AbsCallback() {
    abstract fun onSuccess()
    abstract fun onFailure(errCode: Int, errMsg: String)

    /**
     * Returns null when the text is null or empty; otherwise returns the FindBackPasswordResponse
     * that fastjson built from the text.
     */
    internal fun parse(args: String?): FindBackPasswordResponse? {
        val response = JSONObject.parseObject(args, FindBackPasswordResponse::class.java)
        return if (TextUtils.isEmpty(args)) null else response
    }
}
