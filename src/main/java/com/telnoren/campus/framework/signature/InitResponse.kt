/*
 * Holds the salt and server time from system init. isNull is true when either is missing: an empty
 * salt or a zero time.
 */
package com.telnoren.campus.framework.signature

import android.text.TextUtils

/** The answer of /system-init/: the salt and the server time that sign every request. */
class InitResponse(var salt: String? = null, var timestamp: Long = 0) {

    fun isNull(): Boolean = TextUtils.isEmpty(salt) || timestamp == 0L
}
