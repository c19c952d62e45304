/*
 * Extension functions build the signed request token and read the device state. The Utils
 * singleton reads and clears the session through User.
 */
package com.telnoren.campus.framework.utils

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.text.TextUtils
import android.util.Base64
import com.telnoren.campus.framework.signature.Salt
import com.telnoren.campus.framework.user.User
import com.telnoren.campus.framework.util.MD5

/** The request token for a gateway path (and body), signed with the salt and time of system-init. */
fun Context.getToken(path: String, body: String = ""): String {
    val time = Salt.getInstance().time
    val salt = Salt.getInstance().salt
    // For time 100, salt s and path /a, the text is "100,s:" followed by the MD5 of the signature
    // MD5, then "100s/a" and the body; NO_WRAP keeps the Base64 output on one line.
    val content = "$time,$salt:${MD5.md5(getMD5Signature())}$time$salt$path$body"
    return Base64.encodeToString(content.toByteArray(), Base64.NO_WRAP)
}

/** MD5 of the app's signing certificate. */
@Suppress("DEPRECATION")
fun Context.getMD5Signature(): String {
    val signatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    return MD5.md5(signatures?.firstOrNull()?.toCharsString() ?: "")
}

/** True while a network is connected. */
@Suppress("DEPRECATION")
fun Context.checkNetStatus(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // No active network, or one that is not yet connected, gives false.
    return manager.activeNetworkInfo?.isConnected == true
}

/** Whether someone is signed in, and signing out. */
class Utils private constructor() {

    companion object {
        private val instance = Utils()

        @JvmStatic
        fun getInstance(context: Context): Utils = instance
    }

    /**
     * Signed in means a non-empty session id, so an empty stored id counts as signed out.
     */
    fun login(): Boolean = !TextUtils.isEmpty(User.getInstance().sessionId)

    fun logout() {
        // Both setters also write to User's preferences, so nulling them makes the next start
        // begin signed out.
        User.getInstance().sessionId = null
        User.getInstance().userInfo = null
    }
}
