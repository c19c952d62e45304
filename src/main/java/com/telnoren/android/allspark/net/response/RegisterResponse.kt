/*
 * Error code and message, plus an optional DataBean holding a nullable session id.
 */
package com.telnoren.android.allspark.net.response

data class RegisterResponse(
    var errCode: Int = 0,
    var errMsg: String = "",
    var data: DataBean? = null
) {

    data class DataBean(var sessionId: String? = null)
}
