/*
 * Holds a parsed verify-message reply: error code, message and an optional verify id.
 */
package com.telnoren.android.allspark.net.response

data class VerifyMessageResponse(

    var errCode: Int = 0,
    var errMsg: String = "",
    var data: DataBean? = null
) {

    data class DataBean(

        var verifyId: Long = 0

    )
}
