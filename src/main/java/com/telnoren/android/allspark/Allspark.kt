/*
 * Serves as the single entry point for account requests against the configured host: captcha
 * image, password and quick login, sending and checking security codes, registration, profile
 * changes and logout. Each public method first calls onStart with the current time on the caller's
 * thread. It then passes a subscriber, built from this instance, the arguments and the callback,
 * to Observable.create. That work runs on the RxJava io scheduler, and the onNext, onError and
 * onComplete handlers, built from the same callback, run on the Android main thread. All requests
 * share the one OkHttpClient built with the singleton, which getInstance hands out after checking
 * the configuration, trimming host and starting the FRMS fingerprint.
 */
package com.telnoren.android.allspark

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils

import cn.com.bsfit.dfp.android.FRMS

import com.telnoren.android.allspark.net.callback.CaptchaCallback
import com.telnoren.android.allspark.net.callback.CheckCallback
import com.telnoren.android.allspark.net.callback.FindBackPasswordCallback
import com.telnoren.android.allspark.net.callback.LoginCallback
import com.telnoren.android.allspark.net.callback.LogoutCallback
import com.telnoren.android.allspark.net.callback.ModifyCallback
import com.telnoren.android.allspark.net.callback.RegisterCallback
import com.telnoren.android.allspark.net.callback.SecurityCodeCallback
import com.telnoren.android.allspark.net.callback.VerifyMessageCallback
import com.telnoren.android.allspark.net.enums.SendSecurityCodeType
import com.telnoren.android.allspark.net.intercept.LoggerIntercept

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * @description: Allspark 统一对外入口
 */
class Allspark private constructor() {

    /**
     * Holds the timestamp of the latest getCodeBitmap call, which the captcha URL carries as its
     * seed query value; each new call overwrites it, so only the most recently requested image
     * matches the stored seed.
     */
    internal var _seed: Long = 0

    /**
     * Built once in init and shared by every request this instance makes, so its interceptors
     * apply to all of them.
     */
    internal val _okHttpClient: OkHttpClient

    /**
     * Default expire for login, quickLogin, register and quickRegister: 60 * 60 * 24 * 7 = 604800,
     * whatever unit the receiving subscriber applies.
     */
    internal val _expire = 60 * 60 * 24 * 7

    init {
        val builder = OkHttpClient.Builder()
        // debug is read only here, at construction, so changing it after the singleton exists does
        // not add or remove request logging.
        if (debug) {
            // Added as a network interceptor at BODY level, so request and response bodies are
            // logged as they go over the wire.
            builder.addNetworkInterceptor(LoggerIntercept(LoggerIntercept.Logger.DEFAULT)
                .setLevel(LoggerIntercept.Level.BODY))
        }
        _okHttpClient = builder.build()
    }

    /**
     * 获取验证码图片
     *
     * @param captchaCallback
     */
    fun getCodeBitmap(captchaCallback: CaptchaCallback) {
        // onStart gets its own reading of the clock, taken just before _seed, so the two values
        // can differ by a millisecond or more.
        captchaCallback.onStart(System.currentTimeMillis())
        _seed = System.currentTimeMillis()
        // The request is queued with OkHttp's enqueue, and codeBitmapCallback(emitter) receives
        // the result; the Bitmap, error or completion then reaches the three handlers on the main
        // thread.
        Observable.create(ObservableOnSubscribe<Bitmap> { emitter ->
            _okHttpClient.newCall(Request.Builder().url("$host/login/verify?seed=$_seed").build())?.enqueue(codeBitmapCallback(emitter))
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(codeBitmapOnNext(captchaCallback), codeBitmapOnError(captchaCallback), codeBitmapOnComplete(captchaCallback))
    }

    /**
     * 登录
     *
     * @param account
     * @param password
     * @param expire
     * @param captcha
     * @param loginCallback
     */
    fun login(account: String, password: String, expire: Int = _expire, captcha: String? = null, loginCallback: LoginCallback) {
        loginCallback.onStart(System.currentTimeMillis())
        // Default arguments let callers omit expire and captcha; expire falls back to _expire and
        // captcha to null before reaching loginSubscriber.
        Observable.create(loginSubscriber(this, account, password, captcha, expire, loginCallback))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(loginOnNext(loginCallback), loginOnError(loginCallback), loginOnComplete(loginCallback))
    }

    /**
     * 快速登录
     *
     * @param mobile
     * @param code
     * @param expire
     * @param loginCallback
     */
    fun quickLogin(mobile: String, code: String, expire: Int = _expire, loginCallback: LoginCallback) {
        loginCallback.onStart(System.currentTimeMillis())
        Observable.create(quickLoginSubscriber(this, mobile, code, expire, loginCallback))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(quickLoginOnNext(loginCallback), quickLoginOnError(loginCallback), quickLoginOnComplete(loginCallback))
    }

    /**
     * 各种业务情景下 发送短信/邮件验证码
     *
     * @param type
     * @param identity
     * @param captcha
     * @param securityCodeCallback
     */
    fun sendMessageSecurityCode(type: SendSecurityCodeType, identity: String, captcha: String? = null, securityCodeCallback: SecurityCodeCallback) {
        securityCodeCallback.onStart(System.currentTimeMillis())
        // Maps each SendSecurityCodeType to its endpoint path, e.g. QuickLogin gives
        // "/openapi/quicksend". Because this when is used as a value with no else branch, adding a
        // new enum constant will not compile until a branch is added here.
        val path = when (type) {
            SendSecurityCodeType.Register -> "/openapi/registersend"
            SendSecurityCodeType.Modify -> "/openapi/modifyprotectsend"
            SendSecurityCodeType.FindBack -> "/openapi/retrievesend"
            SendSecurityCodeType.QuickRegister -> "/openapi/quickregistersend"
            SendSecurityCodeType.QuickLogin -> "/openapi/quicksend"
            SendSecurityCodeType.Protect -> "/openapi/securesend"
        }
        // Both the chosen path and the original type go to the subscriber, so the type is still
        // available beyond picking the path.
        Observable.create(sendMessageSecurityCodeSubscriber(this, path, type, identity, captcha, securityCodeCallback))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(sendMessageSecurityCodeOnNext(securityCodeCallback), sendMessageSecurityCodeOnError(securityCodeCallback), sendMessageSecurityCodeOnComplete(securityCodeCallback))
    }

    /**
     * 验证短信/邮件验证码
     *
     * @param account
     * @param code
     * @param verifyMessageCallback
     */
    fun verifySecurityCode(account: String, code: String, verifyMessageCallback: VerifyMessageCallback) {
        verifyMessageCallback.onStart(System.currentTimeMillis())
        Observable.create(verifySecurityCodeSubscriber(this, account, code, verifyMessageCallback))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(verifySecurityCodeOnNext(verifyMessageCallback), verifySecurityCodeOnError(verifyMessageCallback), verifySecurityCodeOnComplete(verifyMessageCallback))
    }

    /**
     * 设备保护，发送验证码后输入的验证码验证
     *
     * @param secureToken
     * @param code
     * @param loginCallback
     */
    fun verifyLoginProtect(secureToken: String, code: String, loginCallback: LoginCallback) {
        loginCallback.onStart(System.currentTimeMillis())
        Observable.create(verifyLoginProtectSubscriber(this, secureToken, code, loginCallback))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(verifyLoginProtectOnNext(loginCallback), verifyLoginProtectOnError(loginCallback), verifyLoginProtectOnComplete(loginCallback))
    }

    /**
     * 检查用户是否注册
     *
     * @param account
     * @param checkCallback
     */
    fun checkRegister(account: String, checkCallback: CheckCallback) {
        checkCallback.onStart(System.currentTimeMillis())
        Observable.create(checkRegisterSubscriber(this, account, checkCallback))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(checkRegisterOnNext(checkCallback), checkRegisterOnError(checkCallback), checkRegisterOnComplete(checkCallback))
    }

    /**
     * 注册
     *
     * @param account
     * @param code
     * @param password
     * @param expire
     * @param wayType
     * @param intention
     * @param registerCallback
     */
    fun register(account: String, code: String, password: String, expire: Int = _expire, wayType: Int, intention: Int, registerCallback: RegisterCallback) {
        registerCallback.onStart(System.currentTimeMillis())
        // expire is passed after wayType and intention here, unlike its place in register's own
        // parameter list, so the argument order must match registerSubscriber rather than this
        // signature.
        Observable.create(registerSubscriber(this, account, code, password, wayType, intention, expire, registerCallback))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(registerOnNext(registerCallback), registerOnError(registerCallback), registerOnComplete(registerCallback))
    }

    /**
     * 修改密码
     *
     * @param sessionId
     * @param old
     * @param new
     * @param code
     * @param modifyCallback
     */
    fun modifyPassword(sessionId: String, old: String, new: String, code: String? = null, modifyCallback: ModifyCallback) {
        modifyCallback.onStart(System.currentTimeMillis())
        Observable.create(modifyPasswordSubscriber(this, sessionId, old, new, code, modifyCallback))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(modifyPasswordOnNext(modifyCallback), modifyPasswordOnError(modifyCallback), modifyPasswordOnComplete(modifyCallback))
    }

    /**
     * 发送修改手机号或邮箱的验证码
     *
     * @param account
     * @param sessionId
     * @param securityCodeCallback
     */
    fun sendVerifyCode(account: String, sessionId: String, securityCodeCallback: SecurityCodeCallback) {
        securityCodeCallback.onStart(System.currentTimeMillis())
        Observable.create(sendVerifyCodeSubscriber(this, account, sessionId, securityCodeCallback))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(sendVerifyCodeOnNext(securityCodeCallback), sendVerifyCodeOnError(securityCodeCallback), sendVerifyCodeOnComplete(securityCodeCallback))
    }

    /**
     * 验证邮箱验证码校验
     *
     * @param account
     * @param code
     * @param sessionId
     * @param verifyMessageCallback
     */
    fun checkVerifyCode(account: String, code: String, sessionId: String, verifyMessageCallback: VerifyMessageCallback) {
        verifyMessageCallback.onStart(System.currentTimeMillis())
        Observable.create(checkVerifyCodeSubscriber(this, account, code, sessionId, verifyMessageCallback))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(checkVerifyCodeOnNext(verifyMessageCallback), checkVerifyCodeOnError(verifyMessageCallback), checkVerifyCodeOnComplete(verifyMessageCallback))
    }

    /**
     * 修改手机号或邮箱
     *
     * @param account
     * @param code
     * @param sessionId
     * @param modifyCallback
     */
    fun modifyPhoneOrEmail(account: String, code: String, sessionId: String, modifyCallback: ModifyCallback) {
        modifyCallback.onStart(System.currentTimeMillis())
        Observable.create(modifyPhoneOrEmailSubscriber(this, account, code, sessionId, modifyCallback))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(modifyPhoneOrEmailOnNext(modifyCallback), modifyPhoneOrEmailOnError(modifyCallback), modifyPhoneOrEmailOnComplete(modifyCallback))
    }

    /**
     * 找回密码
     *
     * @param account
     * @param newPassword
     * @param verifyId
     * @param findBackPasswordCallback
     */
    fun findBackPassword(account: String, newPassword: String, verifyId: String, findBackPasswordCallback: FindBackPasswordCallback) {
        findBackPasswordCallback.onStart(System.currentTimeMillis())
        Observable.create(findBackPasswordSubscriber(this, account, newPassword, verifyId, findBackPasswordCallback))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(findBackPasswordOnNext(findBackPasswordCallback), findBackPasswordOnError(findBackPasswordCallback), findBackPasswordOnComplete(findBackPasswordCallback))
    }

    /**
     * 登出
     *
     * @param userId
     * @param sessionId
     * @param logoutCallback
     */
    fun logout(userId: String, sessionId: String, logoutCallback: LogoutCallback) {
        logoutCallback.onStart(System.currentTimeMillis())
        Observable.create(logoutSubscriber(this, userId, sessionId, logoutCallback))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(logoutOnNext(logoutCallback), logoutOnError(logoutCallback), logoutOnComplete(logoutCallback))
    }

    /**
     * 快速注册
     *
     * @param mobile
     * @param code
     * @param expire
     * @param wayType
     * @param intention
     * @param registerCallback
     */
    fun quickRegister(mobile: String, code: String, expire: Int = _expire, wayType: Int, intention: Int, registerCallback: RegisterCallback) {
        registerCallback.onStart(System.currentTimeMillis())
        // Same argument order as register: wayType and intention come before expire.
        Observable.create(quickRegisterSubscriber(this, mobile, code, wayType, intention, expire, registerCallback))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(quickRegisterOnNext(registerCallback), quickRegisterOnError(registerCallback), quickRegisterOnComplete(registerCallback))
    }

    /**
     * 修改用户昵称
     *
     * @param sessionId
     * @param userName
     * @param reason 备注信息
     * @param modifyCallback
     */
    fun modifyUserName(sessionId: String, userName: String, reason: String? = null, modifyCallback: ModifyCallback) {
        modifyCallback.onStart(System.currentTimeMillis())
        Observable.create(modifyUserNameSubscriber(this, sessionId, userName, reason, modifyCallback))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(modifyUserNameOnNext(modifyCallback), modifyUserNameOnError(modifyCallback), modifyUserNameOnComplete(modifyCallback))
    }

    /**
     * 审核头像
     *
     * @param sessionId
     * @param modifyCallback
     */
    fun auditAvatar(sessionId: String, modifyCallback: ModifyCallback) {
        modifyCallback.onStart(System.currentTimeMillis())
        Observable.create(auditAvatarSubscriber(this, sessionId, modifyCallback))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(auditAvatarOnNext(modifyCallback), auditAvatarOnError(modifyCallback), auditAvatarOnComplete(modifyCallback))
    }

    /**
     * Holds the lazily created singleton and the checks that run each time it is requested.
     */
    companion object {

        /**
         * Stays null until the first getInstance call; from then on the same instance is returned.
         */
        private var mInstance: Allspark? = null

        /**
         * Endpoint handed to FRMS.setURL before the fingerprint SDK starts up.
         */
        private val FINGER = "http://fingerprint.example/public/generate/post"

        @JvmStatic
        fun getInstance(context: Context): Allspark {
            // Double-checked creation: the outer null check skips the lock once the instance
            // exists, and the inner one stops two threads that both passed the outer check from
            // building two clients.
            if (mInstance == null)
                synchronized(Allspark::class) {
                    if (mInstance == null)
                        mInstance = Allspark()
                }
            // These steps run on every call, not just the first. A missing setting throws
            // IllegalStateException each time, and host trimming and fingerprint start-up are
            // tried again on each call.
            checkInit()
            checkUrl()
            // Passes the application context rather than the caller's, so the fingerprint SDK does
            // not keep a reference to a short-lived Activity context.
            initFinger(context.applicationContext)
            return mInstance!!
        }

        private fun initFinger(context: Context) {
            // Runs only while deviceId is empty. Once a non-empty id is stored, later getInstance
            // calls skip FRMS entirely; after a failure or an empty result, the next call tries
            // again.
            if (TextUtils.isEmpty(deviceId))
                try {
                    FRMS.getInstance().setURL(FINGER)
                    // The URL and fail policy are set before startup, so they are in place when
                    // the SDK starts.
                    FRMS.getInstance().setFailPolicy(3, 0)
                    FRMS.getInstance().startup(context)
                    // A null id from the SDK is stored as an empty string, which keeps deviceId
                    // non-null and causes another attempt on the next getInstance call.
                    deviceId = FRMS.getInstance().get() ?: ""
                } catch (e: Exception) {
                    if (debug) e.printStackTrace()
                }
        }

        private fun checkInit() {
            // Uses the non-short-circuit infix or, so every isEmpty check runs, and any empty
            // field among appId, secret, platform, host and channel triggers the exception.
            if (TextUtils.isEmpty(appId)
                or TextUtils.isEmpty(secret)
                or TextUtils.isEmpty(platform)
                or TextUtils.isEmpty(host)
                or TextUtils.isEmpty(channel)
            ) throw IllegalStateException("请使用AllsparkConfigKt类初始化后使用！！")
        }

        /**
         * Runs after checkInit, so an empty host has already thrown before it gets here.
         */
        private fun checkUrl() {
            if (host.endsWith("/"))
                host = host.trimEnd('/')
        }
    }
}
