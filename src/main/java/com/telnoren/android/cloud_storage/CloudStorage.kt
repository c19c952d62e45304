/*
 * Uploads a local file to cloud storage in two steps. First, an OkHttp GET to the configured host
 * asks for upload parameters: key, token and domain name. Then the Qiniu UploadManager puts the
 * file using those values. Each result is wrapped in a Message with a numeric code and posted to a
 * Handler built on this object, and handleMessage turns the code into UpCallback calls.
 * CloudStorageConfig is read only in the constructors, so it must be set before an instance is
 * created. The callback lives in a field, so calling up again replaces the callback of an upload
 * still running.
 */
package com.telnoren.android.cloud_storage

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils

import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.qiniu.android.common.FixedZone
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import com.telnoren.android.cloud_storage.CloudStorageConfig
import com.telnoren.android.cloud_storage.HostEnvironment

import java.io.File
import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class CloudStorage: Handler.Callback {

        private var okHttpClient: OkHttpClient? = null

        private var host: String? = null

        private var domain: String? = null

        private var system: String? = null

        private var upCallback: UpCallback? = null

        /**
         * Both environment fields take resourceHost when the object is created, so as shown DEBUG
         * and RELEASE resolve to the same value.
         */
        private val _envDebug = resourceHost

        private val _envRelease = resourceHost

        /**
         * Reads the global config and gives the instance its own new OkHttpClient.
         */
        constructor() {
            init(CloudStorageConfig.host, CloudStorageConfig.domain,
                    CloudStorageConfig.system, OkHttpClient())
        }

        constructor(okHttpClient: OkHttpClient) {
            // newBuilder().build() yields a client that shares the caller's connection pool and
            // dispatcher but keeps its own settings object.
            val client = okHttpClient.newBuilder().build()
            init(CloudStorageConfig.host, CloudStorageConfig.domain,
                    CloudStorageConfig.system, client)
        }

        /**
         * Throws if the environment is null, or if domain or system is null or empty. Checks run
         * in order, so a DEBUG host with an empty domain sets host and then throws
         * IllegalArgumentException.
         */
        private fun init(env: HostEnvironment?, project: String?, system: String?, client: OkHttpClient) {
            if (env != null) {

                host = when (env) {
                    HostEnvironment.DEBUG -> {
                        _envDebug
                    }
                    HostEnvironment.RELEASE -> {
                        _envRelease
                    }
                    else -> {
                        throw NullPointerException("Please invoke `CloudStorageConfig.host = HostEnvironment.DEBUG or HostEnvironment.RELEASE` to initialize")
                    }
                }

                if (TextUtils.isEmpty(project)) {
                    throw IllegalArgumentException("Please invoke `CloudStorageConfig.domain = \"\"` to initialize")
                } else {
                    this.domain = project
                }

                if (TextUtils.isEmpty(system)) {
                    throw IllegalArgumentException("Please invoke `CloudStorageConfig.system = \"\"` to initialize")
                } else {
                    this.system = system
                }

                this.okHttpClient = client
            } else {
                throw NullPointerException("Please invoke `CloudStorageConfig.host = HostEnvironment.DEBUG or HostEnvironment.RELEASE` to initialize")
            }
        }

    /**
     * 云存服务
     * @param filePath 需要上传的文件路径
     * @param upCallback 回调
     */
    fun up(filePath: String, upCallback: UpCallback) {
        // TextUtils.isEmpty is true for both null and "".
        if (TextUtils.isEmpty(filePath)) {
            throw IllegalArgumentException("file path can not be null!")
        }

        val file = File(filePath)
        // Only existence is checked, so a directory path also passes here.
        if (file.exists()) {
            up(file, upCallback)
        } else {
            throw IllegalArgumentException("file could not found")
        }
    }

    /**
     * 云存服务
     * @param file 需要上传的文件
     * @param upCallback 回调
     */
    fun up(file: File, upCallback: UpCallback) {

        // Stored for handleMessage to use later; onStart runs at once on the calling thread.
        this.upCallback = upCallback
        this.upCallback!!.onStart()

        // Spaces are removed, so "my photo.jpg" is requested as "myphoto.jpg". The name and the
        // config values are put into the query unchanged.
        val fileName = file.name.replace(" ", "")
        val url = "${host}/getUploadParam?name=${fileName}&belongToDomain=${domain}&belongToSystem=${system}"
        val request = Request.Builder()
                .url(url)
                .build()

        // init always sets okHttpClient, so the safe calls only matter if init threw.
        val call = okHttpClient?.newCall(request)
        // OkHttp runs these callbacks on its own worker thread, and the handler carries each
        // result back to the Handler's thread.
        call?.enqueue(object : Callback {
            override fun onFailure(call: Call?, e: IOException?) {
                // Code -1 carries the IOException for onException.
                val message = Message()
                message.obj = e
                message.what = -1
                handler.sendMessage(message)
            }

            override fun onResponse(call: Call?, response: Response?) {
                val code = response?.code()

                if (null != response) {
                    when (code) {
                        200 -> {
                            // The body can be read only once, so it is kept as a string and parsed
                            // twice below.
                            val json = response.body()?.string() ?: ""
                            val responseJson = try {
                                JSONObject.parseObject(json)
                            } catch (e: Exception) {
                                null
                            }
                            // A body that does not parse to a JSON object is reported like a
                            // missing response, code -2.
                            if (null == responseJson) {
                                val message = Message()
                                message.what = -2
                                handler.sendMessage(message)
                                return
                            }

                            val status = responseJson.getString("status")
                            // Any status other than "SUCCESS" becomes code -5 with the service's
                            // description text.
                            if (status == "SUCCESS") {
                                var message = Message()

                                val data = responseJson.getJSONArray("data")
                                if (null != data && !data.isEmpty()) {
                                    // The array is checked with fastjson, then the caller's parse
                                    // reads the same body. Only the first element is used, and
                                    // missing fields become empty strings.
                                    val data = upCallback.parse(json)
                                    val key = data?.data?.get(0)?.key ?: ""
                                    val token = data?.data?.get(0)?.token ?: ""
                                    val host = data?.data?.get(0)?.domainName ?: ""
                                    // realUp calls syncPut, so the upload blocks this OkHttp
                                    // worker thread until it finishes.
                                    realUp(file, key, token, host)

                                } else {
                                    var message = Message()
                                    message.what = -2
                                    handler.sendMessage(message)
                                }
                                handler.sendMessage(message)

                            } else {
                                var message = Message()
                                message.what = -5
                                val msg = responseJson.getString("description")
                                message.obj = msg
                                handler.sendMessage(message)
                            }

                        }
                        // A 404 shares code -2 with the other "no usable response" cases.
                        404 -> {
                            var message = Message()
                            message.what = -2
                            handler.sendMessage(message)
                        }
                        else -> {
                            // Any other HTTP status passes the whole Response so its code and
                            // message can be reported.
                            var message = Message()
                            message.what = -3
                            message.obj = response
                            handler.sendMessage(message)
                        }
                    }

                } else {
                    var message = Message()
                    message.what = -2
                    handler.sendMessage(message)
                }
            }
        })
    }

    /**
     * Uploads synchronously and reports the outcome as a message: code 200 with domain, key and
     * JSON response text on success, or code -4 otherwise.
     */
    private fun realUp(file: File, key: String, token: String, host: String) {
        val uploadManager = uploadManager()
        val responseInfo = uploadManager.syncPut(file, key, token, null)
        if (responseInfo.isOK) {
            val message = Message()
            val data = Bundle()
            data.putString("domain", host)
            data.putString("key", key)
            // Gson serialises the SDK's response object into text that fits in the Bundle.
            data.putString("response", Gson().toJson(responseInfo.response))
            message.data = data
            message.what = 200
            handler.sendMessage(message)

        } else {
            val message = Message()
            message.what = -4
            // The ResponseInfo is passed on so its statusCode and error reach onFail.
            message.obj = responseInfo
            handler.sendMessage(message)
        }
    }

    /** The SDK's own upload host for the bucket, or the uploadHost setting (and then no upload log to the SDK's log server). */
    private fun uploadManager(): UploadManager {
        val host = uploadHost ?: return UploadManager()
        // This is a static SDK flag, so it affects every UploadManager in the process and stays
        // false afterwards.
        com.qiniu.android.collect.Config.isUpload = false
        return UploadManager(Configuration.Builder()
                .zone(FixedZone(arrayOf(host.substringAfter("://"))))
                .useHttps(host.startsWith("https"))
                .build())
    }

    /**
     * Handler(this) binds to the Looper of the thread that creates CloudStorage, so that thread
     * needs a Looper and all UpCallback methods run on it.
     */
    private val handler = Handler(this)

    /**
     * Maps each known code to onSuccess, onException or onFail, each followed by onEnd; unknown
     * codes are ignored.
     */
    override fun handleMessage(msg: Message?): Boolean {
        if (null != msg) {
            when (msg.what) {
                200 -> {
                    val data = msg.data
                    val domain = data.getString("domain")
                    val key = data.getString("key")
                    val response = data.getString("response")

                    upCallback?.onSuccess(domain, key, response)
                    upCallback?.onEnd()
                }

                -1 -> {
                    // Only the -1 path posts this code, always with the IOException as obj.
                    val e = msg.obj as Exception
                    upCallback?.onException(e)
                    upCallback?.onEnd()
                }

                -2 -> {
                    // A missing or empty data array, an unreadable body, HTTP 404 and a null
                    // response are all reported as 404.
                    upCallback?.onFail(404, "response is null")
                    upCallback?.onEnd()
                }

                -3 -> {
                    // The Response object comes from the -3 path and is read here on the Handler's
                    // thread.
                    val response: Response = msg.obj as Response
                    upCallback?.onFail(response.code(), response.message())
                    upCallback?.onEnd()

                }

                -4 -> {
                    val response: ResponseInfo = msg.obj as ResponseInfo
                    upCallback?.onFail(response.statusCode, response.error)
                    upCallback?.onEnd()
                }

                -5 -> {
                    // A non-SUCCESS status from the parameter service is reported as 401, with the
                    // service's description as the message.
                    upCallback?.onFail(401, msg.obj.toString())
                    upCallback?.onEnd()
                }
            }
        }
        // Returning false also lets the Handler's own handleMessage run after this one.
        return false
    }
}
