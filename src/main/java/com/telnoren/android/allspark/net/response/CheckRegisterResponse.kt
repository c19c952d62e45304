/*
 * Carries an error code and message; defaults allow building it with no arguments.
 */
package com.telnoren.android.allspark.net.response

data class CheckRegisterResponse(var errCode: Int = 0, var errMsg: String = "")
