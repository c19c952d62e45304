/*
 * Error code and message as a data class with mutable fields.
 */
package com.telnoren.android.allspark.net.response

data class SendSecurityCodeResponse(
    var errCode: Int = 0,
    var errMsg: String = ""
)
