/*
 * Receives the outcome of an upload. Subclasses must handle failures and exceptions, and may
 * override the success, start and end hooks, which do nothing by default. The success form that
 * takes the response forwards to the form without it, so overriding either one is enough.
 */
package com.telnoren.android.cloud_storage

import com.alibaba.fastjson.JSONObject
import com.telnoren.android.cloud_storage.ResultBean

/**
 *  上传回调函数
 */
abstract class UpCallback {

    /**
     * 返回成功
     */
    open fun onSuccess(host: String, path: String) {
    }

    /**
     * 返回成功, with the upload's answer; by default the form without it
     */
    open fun onSuccess(host: String, path: String, response: String) {
        onSuccess(host, path)
    }

    /**
     * 返回错误
     */
    abstract fun onFail(httpCode: Int, error: String)

    /**
     * 返回异常
     */
    abstract fun onException(e: Exception)

    /**
     * 解析json，解析失败时返回null
     */
    public fun parse(args: String): ResultBean? {
        var mBean: ResultBean? =null
        try {
            mBean = JSONObject.parseObject(args, ResultBean::class.java)
        } catch (e: Exception) {
            // 解析失败，返回null
        }
        return mBean
    }

    /**
     * 开始回调
     */
    open fun onStart() {

    }

    /**
     * 结束回调
     */
    open fun onEnd() {

    }
}
