/*
 * Pairs an error code and message with an optional DataBean of session fields, which stays null
 * unless set.
 */
package com.telnoren.android.allspark.net.response

data class LoginResponse(
    var errCode: Int = 0,
    var errMsg: String = "",
    var data: DataBean? = null
) {

    data class DataBean(
        var sessionId: String? = null,
        var secureToken: String? = null,
        var mobile: String? = null,
        var isSubAccount: Boolean = false
    )
}
