/*
 * Recovers from signature-verification rejections, meaning a 412 status with an x-reason header
 * from the API gateway host. It blocks to fetch a fresh salt and timestamp from the system-init
 * endpoint into the shared Salt singleton, then re-signs and resends the request, allowing up to
 * three tries of each step. Retry counters on the instance are reset under a class-wide lock, and
 * retryInit must update Salt before buildNewRequest reads it.
 */
package com.telnoren.campus.framework.okhttp

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.widget.Toast
import com.alibaba.fastjson.JSONObject
import com.telnoren.campus.framework.AppDelegate
import com.telnoren.campus.framework.apiGatewayHost
import com.telnoren.campus.framework.signature.InitResponse
import com.telnoren.campus.framework.signature.Salt
import com.telnoren.campus.framework.util.MD5
import com.telnoren.campus.framework.utils.getMD5Signature
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class SignatureInterceptor : Interceptor {

    private val _responseHeaderReason = "x-reason"
    private val _codeVerifyFail = 412
    private var retrySystemInitCount = 0
    private var retryAuthFailedCount = 0
    /**
     * Caps both counters, so one rejected request gets at most three init calls and three
     * re-signed resends.
     */
    private val _totalRetry = 3
    private val _systemInit = "/system-init/"

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain?): Response? {
        return checkReason(chain, chain?.request())
    }

    private fun checkReason(chain: Interceptor.Chain?, request: Request?): Response? {
        var response = chain?.proceed(request)
        val reason = response?.header(_responseHeaderReason)
        // Only the host is compared, so a 412 with x-reason from any other host is returned
        // untouched.
        val host = request?.url()?.host()
        //判断响应的reason是x-reason，host域名和请求域名一致，状态码为验签失败，才需要重试验签
        if (!TextUtils.isEmpty(reason) && TextUtils.equals(host, HttpUrl.parse(apiGatewayHost)?.host()) && _codeVerifyFail == response?.code()) {
            // The lock is on the class, so concurrent rejected requests, even from separate
            // instances, run init and resend one at a time, each overwriting Salt in turn.
            synchronized(SignatureInterceptor::class) {
                //是验签失败才需要2次初始化验签
                retrySystemInitCount = 0
                retryInit()
                //只在初始化成功才进行重试验签
                response = if (!TextUtils.isEmpty(Salt.getInstance().salt)
                        && 0L != Salt.getInstance().time) {
                    retryAuthFailedCount = 0
                    response?.close()
                    checkAuthResponse(chain, buildNewRequest(request))
                } else {
                    showDialog()
                    // When init yields no usable salt, the original 412 response goes back to the
                    // caller unclosed.
                    return response
                }
            }
        }
        return response
    }

    /**
     * 验签，重试，如果响应还是验签失败，继续重试。
     */
    private fun checkAuthResponse(chain: Interceptor.Chain?, request: Request?): Response? {
        var originalResponse = chain?.proceed(request)
        val reason = originalResponse?.header(_responseHeaderReason)
        val host = request?.url()?.host()
        // With a limit of 3, a first failed resend sets the count to 1 and resends, a second sets
        // 2 and resends, and a third sets 3, shows the toast and returns the last 412.
        if (!TextUtils.isEmpty(reason) && TextUtils.equals(host, HttpUrl.parse(apiGatewayHost)?.host()) && _codeVerifyFail == originalResponse?.code()) {
            //验签不成功，重试
            retryAuthFailedCount++
            originalResponse = if (retryAuthFailedCount < _totalRetry) {
                originalResponse?.close()
                checkAuthResponse(chain, buildNewRequest(request))
            } else {
                showAuthFailedTip()
                return originalResponse
            }
        }
        return originalResponse
    }

    /**
     * 根据request创建新的request,添加token
     */
    private fun buildNewRequest(request: Request?): Request? {
        val time = Salt.getInstance().time
        val path = request?.url().toString().replace(apiGatewayHost, "")
        var requestBody = ""
        request?.body()?.also {
            val buffer = Buffer()
            it.writeTo(buffer)
            requestBody = buffer.readString(Charset.forName("UTF-8"))
        }
        // For time 1000, salt "s", path "/a" and an empty body, the text is "1000,s:" then the MD5
        // of getMD5Signature's result, then "1000s/a".
        val content = "$time,${Salt.getInstance().salt}:${MD5.md5(AppDelegate.context.getMD5Signature())}$time${Salt.getInstance().salt}$path$requestBody"
        val baseString = Base64.encodeToString(content.toByteArray(),Base64.NO_WRAP)
        // header() replaces any existing x-request-token value instead of adding a second one.
        return request?.newBuilder()?.header("x-request-token", baseString)?.build()
    }

    private fun showDialog() {
        // Because intercept may run on an OkHttp worker thread, the toast is posted to the main
        // looper.
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(AppDelegate.context, "初始化失败，正在重试", Toast.LENGTH_SHORT).show()
        }
    }

    private fun showAuthFailedTip() {
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(AppDelegate.context, "验签失败", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 和服务器连接，进行初始化验签操作，获取验签需要的随机字符串和时间戳
     */
    private fun retryInit() {
        val time = System.currentTimeMillis()
        val baseString = try {
            val content = "$time,${Salt.getInstance().salt}:${MD5.md5(AppDelegate.context.getMD5Signature())}$time${Salt.getInstance().salt}$_systemInit"
            Base64.encodeToString(content.toByteArray(),Base64.NO_WRAP)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            null
        }

        val request = Request.Builder()
                .url(apiGatewayHost + _systemInit)
                .get()
                .addHeader("x-device","android")
                .addHeader("x-request-token", baseString)
                .build()

        try {
            // The call executes synchronously, so the caller's thread, still holding the class
            // lock, waits until init answers.
            val response = AppDelegate.okHttp.newCall(request).execute()
            with(JSONObject.parseObject(response.body()?.string(), InitResponse::class.java)) {
                // A blank salt or zero timestamp counts as failure and recurses up to three init
                // calls in total, while any exception ends retrying at once and leaves Salt
                // unchanged.
                if (!TextUtils.isEmpty(salt) && 0L != timestamp) {
                    Salt.getInstance().time = timestamp
                    Salt.getInstance().salt = salt
                } else {
                    //验签初始化出错,重试3次
                    retrySystemInitCount++
                    if (retrySystemInitCount < _totalRetry) {
                        retryInit()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
