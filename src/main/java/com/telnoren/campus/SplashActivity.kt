/*
 * Shows a splash screen that, with network present, fetches signing data from the gateway's init
 * endpoint and routes onward. verifySignature runs a blocking request on a new thread and emits 0
 * when the body parses, 1 when it does not, completion on 404 and an error for other codes. On the
 * main thread 0 opens the guide, main or login screen and 1 retries.
 */
package com.telnoren.campus

import android.content.Intent
import android.os.Bundle
import com.alibaba.fastjson.JSONObject
import com.android.hydra.local_storage.PreferencesHelper
import com.telnoren.campus.acount.activity.login.LoginActivity
import com.telnoren.campus.acount.util.NoStatusBar
import com.telnoren.campus.framework.ActivityDelegate
import com.telnoren.campus.framework.AppDelegate
import com.telnoren.campus.framework.gatewayHost
import com.telnoren.campus.framework.signature.InitResponse
import com.telnoren.campus.framework.signature.Salt
import com.telnoren.campus.framework.user.User
import com.telnoren.campus.framework.utils.checkNetStatus
import com.telnoren.campus.framework.utils.getToken
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.Request
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.toast

class SplashActivity: ActivityDelegate() {
    /**
     * Path of the init endpoint; it is appended to gatewayHost for the URL and also passed to
     * getToken to build the x-request-token header.
     */
    private val _systemInit = "/system-init/"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //隐藏状态栏
        NoStatusBar(this)

        // When offline only a toast is shown and verifySignature is never called, so the splash
        // stays up with no route taken.
        if(this.checkNetStatus()){
            verifySignature()
        }else{
            AppDelegate.context.toast("请检查您的网络设置")
        }
    }

    /**
     * Left empty so back presses are ignored while the splash decides where to go.
     */
    override fun onBackPressed() {

    }
    /**初启动APP 第0次打开 or 第1次打开*/
    private fun isFirst() : Int{
        // A stored 0 for IS_FIRST sends the user to GuideActivity instead of main or login.
        return PreferencesHelper.getInstance(this).get("IS_FIRST",Int::class.java) as Int
    }


    /**验签*/
    private fun verifySignature(){
            Observable.create(ObservableOnSubscribe<Int> { e->
                val okHttp = AppDelegate.okHttp
                val request = Request.Builder()
                        .url(gatewayHost + _systemInit)
                        .get()
                        .header("x-request-token",this.getToken(_systemInit))
                        .build()

                // Blocking is allowed here because the Observable subscribes on a new thread; an
                // exception thrown here reaches the error handler, which exits the process.
                val resp = okHttp.newCall(request).execute()
                when(resp.code()){
                    200 -> {
                        val body = resp.body()?.string()
                        var response: InitResponse? = null
                        try {
                            // A parse exception is swallowed and leaves response null, which takes
                            // the retry branch below.
                            response = JSONObject.parseObject(body, InitResponse::class.java)
                        } catch (e: Exception) {

                        }
                        if (response != null && !response.isNull()) {
                            // Salt is filled on the background thread before 0 is emitted, so the
                            // values are set before any navigation happens.
                            Salt.getInstance().salt = response.salt
                            Salt.getInstance().time = response.timestamp

                            e.onNext(0) // 验签通过
                        } else {
                            e.onNext(1) // 验签失败 重新验签
                        }
                    }

                    404 -> {
                        e.onComplete()
                    }

                    else -> {
                        e.onError(Exception())
                    }
                }
            }).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                var next = it
                                if (next != null && next == 0) {
                                    // The guide branch finishes the splash directly; the other
                                    // branch picks main or login by whether User holds user info,
                                    // adding FLAG_ACTIVITY_SINGLE_TOP so an instance already on
                                    // top is reused.
                                    if (isFirst() == 0) {
                                        startActivity(intentFor<GuideActivity>())
                                        this.finish()
                                    } else {
                                        val userInfo = User.getInstance().getUserInfo()
                                        if (userInfo != null) {
                                        val intent = intentFor<MainActivity>()
                                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                        startActivity(intent)
                                        }else{
                                            val intent = intentFor<LoginActivity>()
                                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                            startActivity(intent)
                                        }
                                        this.finish()
                                    }
                                } else if (next != null && next == 1) {
                                    AppDelegate.context.toast("验签失败，正在重试")
                                    // Each retry builds a new request and subscription from
                                    // scratch.
                                    verifySignature()
                                }
                            },
                            {
                                // Reached for any status other than 200 or 404, or when the call
                                // throws.
                                System.exit(0)
                            },
                            {
                                // Runs only after a 404 completes the stream; no screen is opened.
                                AppDelegate.context.toast("亲，断网了哦，请检测网络设置")
                            })
    }

}
