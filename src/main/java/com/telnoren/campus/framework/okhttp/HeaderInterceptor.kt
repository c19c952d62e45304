/*
 * Adds a session cookie, a device marker and a Base64 device key to every request. Once Salt holds
 * a value it also adds an x-request-token, which getToken computes from the URL path relative to
 * the gateway host and the body read as UTF-8.
 */
package com.telnoren.campus.framework.okhttp

import android.util.Base64
import com.alibaba.fastjson.JSONObject
import com.telnoren.campus.framework.AppDelegate
import com.telnoren.campus.framework.apiGatewayHost
import com.telnoren.campus.framework.signature.DeviceKey
import com.telnoren.campus.framework.signature.Salt
import com.telnoren.campus.framework.user.User
import com.telnoren.campus.framework.utils.getToken
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import java.io.IOException
import java.nio.charset.Charset

class HeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain?): Response? {
        val request = chain?.request()?.newBuilder()

        request?.addHeader("Cookie", "userkey=${User.getInstance().sessionId}")
        request?.addHeader("x-device","android")
        request?.addHeader("x-dk",getDeviceKey())
        if (request != null && !Salt.isNull()) {
            // For URLs outside the gateway host the replace changes nothing, so the full URL
            // becomes the signed path.
            val path = chain.request()?.url().toString().replace(apiGatewayHost, "")
            var requestBody = ""
            chain.request()?.body()?.also {
                val buffer = Buffer()
                it.writeTo(buffer)
                requestBody = buffer.readString(Charset.forName("UTF-8"))
            }
            request.addHeader("x-request-token", AppDelegate.context.getToken(path, requestBody))
        }
        return chain?.proceed(request?.build())
    }

    private fun getDeviceKey():String{
        val json=JSONObject.toJSONString(DeviceKey.getInstance())
        // NO_WRAP keeps the encoded JSON free of line breaks, which header values cannot contain.
        return Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)
    }
}
