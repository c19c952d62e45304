/*
 * Error code and message in a plain class, without generated equals or toString.
 */
package com.telnoren.android.allspark.net.response

class ModifyResponse(
    var errCode: Int = 0,
    var errMsg: String = ""
)
