/*
 * Builds the signed form bodies of the account API calls. Each public function names its fields
 * and hands them to form, which adds the app settings from the allspark package, signs the lot and
 * returns an okhttp FormBody. form reads those settings at every call, so they must be set before
 * the first body is built.
 */
package com.telnoren.android.allspark.net.body

import com.telnoren.android.allspark.appId
import com.telnoren.android.allspark.channel
import com.telnoren.android.allspark.net.enums.SendSecurityCodeType
import com.telnoren.android.allspark.platform
import com.telnoren.android.allspark.secret

import java.security.MessageDigest

import okhttp3.FormBody
import okhttp3.RequestBody

/**
 * A form of the call's fields (null ones left out) and the app's settings, signed with the secret:
 * sign = md5 of the fields sorted by name as "k=v&k=v" followed by the secret.
 */
private fun form(vararg fields: Pair<String, Any?>): RequestBody {
    // Null fields are dropped before signing, so an absent captcha is neither sent nor signed.
    // Other values are sent as their toString, e.g. seed 42L as "42".
    val all = fields.filter { it.second != null }.map { it.first to it.second.toString() } +
            listOf("appId" to appId, "platform" to platform, "channel" to channel)
    // Sorting is by name over raw values: fields b=2 and a=x give
    // "a=x&appId=…&b=2&channel=…&platform=…", followed by the secret. The form encodes values
    // later, but the sign covers them unencoded.
    val plain = all.sortedBy { it.first }.joinToString("&") { "${it.first}=${it.second}" } + secret
    // The text is hashed as UTF-8, and each of the 16 digest bytes becomes two lowercase hex
    // digits, so sign is always 32 characters.
    val sign = MessageDigest.getInstance("MD5").digest(plain.toByteArray()).joinToString("") { "%02x".format(it) }
    val builder = FormBody.Builder()
    // Fields go in call order, not sorted, and sign is added last.
    all.forEach { builder.add(it.first, it.second) }
    return builder.add("sign", sign).build()
}

/**
 * captcha may be null and is then left out of both the form and the sign.
 */
fun loginRequestBody(account: String, password: String, captcha: String?, seed: Long, expire: Int, deviceId: String) =
        form("account" to account, "password" to password, "captcha" to captcha, "seed" to seed, "expire" to expire, "deviceId" to deviceId)

fun quickLoginBody(mobile: String, code: String, expire: Int, deviceId: String) =
        form("mobile" to mobile, "code" to code, "expire" to expire, "deviceId" to deviceId)

fun logout(userId: String, sessionId: String, deviceId: String) =
        form("userId" to userId, "sessionId" to sessionId, "deviceId" to deviceId)

fun checkRegisterData(account: String, deviceId: String) =
        form("account" to account, "deviceId" to deviceId)

fun registerBody(account: String, code: String, password: String?, wayType: Int, intention: Int, expire: Int, deviceId: String) =
        form("account" to account, "code" to code, "password" to password, "wayType" to wayType, "intention" to intention, "expire" to expire, "deviceId" to deviceId)

fun quickVerifyBody(mobile: String, code: String, wayType: Int, intention: Int, expire: Int, deviceId: String) =
        form("mobile" to mobile, "code" to code, "wayType" to wayType, "intention" to intention, "expire" to expire, "deviceId" to deviceId)

/**
 * type is sent as the constant's name, e.g. QuickLogin.
 */
fun sendMessageSecurityCodeBody(type: SendSecurityCodeType, identity: String, captcha: String?, seed: Long, deviceId: String) =
        form("type" to type.name, "identity" to identity, "captcha" to captcha, "seed" to seed, "deviceId" to deviceId)

fun verifyMessage(account: String, code: String, deviceId: String) =
        form("account" to account, "code" to code, "deviceId" to deviceId)

fun verifyProtect(secureToken: String, code: String, deviceId: String) =
        form("secureToken" to secureToken, "code" to code, "deviceId" to deviceId)

fun verifyPhoneOrEmail(account: String, code: String, sessionId: String, deviceId: String) =
        form("account" to account, "code" to code, "sessionId" to sessionId, "deviceId" to deviceId)

fun sendPhoneOrEmail(account: String, sessionId: String, deviceId: String) =
        form("account" to account, "sessionId" to sessionId, "deviceId" to deviceId)

fun doModifyPhoneOrEmail(account: String, code: String, sessionId: String, deviceId: String) =
        form("account" to account, "code" to code, "sessionId" to sessionId, "deviceId" to deviceId)

fun modifyPassword(sessionId: String, oldPassword: String, newPassword: String, code: String?, deviceId: String) =
        form("sessionId" to sessionId, "oldPassword" to oldPassword, "newPassword" to newPassword, "code" to code, "deviceId" to deviceId)

fun findBackPassword(account: String, newPassword: String, verifyId: String, deviceId: String) =
        form("account" to account, "newPassword" to newPassword, "verifyId" to verifyId, "deviceId" to deviceId)

fun modifyUserNameBody(sessionId: String, userName: String, reason: String, deviceId: String) =
        form("sessionId" to sessionId, "userName" to userName, "reason" to reason, "deviceId" to deviceId)

fun auditAvatarBody(sessionId: String, deviceId: String) =
        form("sessionId" to sessionId, "deviceId" to deviceId)
