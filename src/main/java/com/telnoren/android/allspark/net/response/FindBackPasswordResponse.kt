/*
 * A plain class, not a data class, so equality compares references, not fields.
 */
package com.telnoren.android.allspark.net.response

class FindBackPasswordResponse(
    var errCode: Int = 0,
    var errMsg: String = ""
)
