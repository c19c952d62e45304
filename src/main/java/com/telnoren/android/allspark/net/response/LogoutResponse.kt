/*
 * Carries an error code and message, both defaulted for no-argument construction.
 */
package com.telnoren.android.allspark.net.response

data class LogoutResponse(var errCode: Int = 0, var errMsg: String = "")
