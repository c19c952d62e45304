/*
 * An okhttp interceptor whose output depends on level. NONE passes the call through untouched,
 * BASIC logs the request line and the answer line, and BODY also logs both bodies.
 */
package com.telnoren.android.allspark.net.intercept

import android.util.Log

import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Logs each request and its answer through the given logger; BODY adds both bodies.
 */
class LoggerIntercept(private val logger: Logger) : Interceptor {

    enum class Level { NONE, BASIC, BODY }

    interface Logger {
        fun log(message: String)

        companion object {
            val DEFAULT: Logger = object : Logger {
                override fun log(message: String) {
                    Log.d("Allspark", message)
                }
            }
        }
    }

    /**
     * Starts at NONE, so nothing is logged until setLevel, which returns this for chaining.
     */
    private var level = Level.NONE

    fun setLevel(level: Level): LoggerIntercept {
        this.level = level
        return this
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (level == Level.NONE) return chain.proceed(request)
        logger.log("--> ${request.method()} ${request.url()}")
        val body = request.body()
        if (level == Level.BODY && body != null) {
            val buffer = Buffer()
            // The request body is written into a separate buffer and read as UTF-8 before the call
            // proceeds.
            body.writeTo(buffer)
            logger.log(buffer.readUtf8())
        }
        val response = chain.proceed(request)
        logger.log("<-- ${response.code()} ${response.request().url()}")
        if (level == Level.BODY && response.body() != null) {
            // peekBody reads up to Long.MAX_VALUE bytes into a new body, leaving the answer's own
            // body unread for the caller.
            logger.log(response.peekBody(Long.MAX_VALUE).string())
        }
        return response
    }
}
