package com.telnoren.campus.framework.tina

import com.alibaba.fastjson.JSONObject
import com.tianpeng.client.tina.TinaException
import com.tianpeng.client.tina.TinaFilter
import com.tianpeng.client.tina.model.TinaBaseRequest

/** Hands on a 2xx body; turns the server's error answer {"code", "msg"} into a TinaException. */
class CampusFilter : TinaFilter {

    override fun filter(request: TinaBaseRequest?, code: Int, body: String?): String {
        if (code in 200..299) {
            return if (body.isNullOrEmpty()) "{}" else body
        }
        // Parse failures are swallowed, so a non-JSON error body falls through to the HTTP status
        // and a generic message: a 502 with an HTML page throws code 502.
        val error = try {
            JSONObject.parseObject(body)
        } catch (e: Exception) {
            null
        }
        throw TinaException(error?.getInteger("code") ?: code, error?.getString("msg") ?: "服务器错误($code)")
    }
}
