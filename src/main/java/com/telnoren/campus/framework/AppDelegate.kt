/*
 * Application subclass that enables multidex, exposes the application context and one shared
 * OkHttpClient through companion properties, and configures the Tina HTTP layer. onCreate sets
 * context first, then the device key and Tina, so code running after onCreate finds them ready.
 * The X5 web environment and TCAgent are initialized 5 seconds later on the main thread.
 */
package com.telnoren.campus.framework

import android.content.Context
import android.os.Build
import android.support.multidex.MultiDex
import android.support.multidex.MultiDexApplication
import com.meituan.android.walle.WalleChannelReader
import com.tencent.smtt.sdk.QbSdk
import com.tendcloud.tenddata.TCAgent
import com.tianpeng.client.tina.Tina
import com.tianpeng.client.tina.TinaConfig
import com.tianpeng.client.tina.TinaConvert
import com.tianpeng.client.tina.TinaFilter
import com.tianpeng.client.tina.interceptor.HttpLoggingInterceptor
import com.telnoren.campus.framework.okhttp.HeaderInterceptor
import com.telnoren.campus.framework.okhttp.SignatureInterceptor
import com.telnoren.campus.framework.signature.DeviceKey
import com.telnoren.campus.framework.signature.UUIDUtils
import com.telnoren.campus.framework.tina.CampusFilter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.OkHttpClient

open class AppDelegate : MultiDexApplication() {

    /**
     * Both properties are lateinit; reading them before onCreate has assigned them throws
     * UninitializedPropertyAccessException, and only this class can set them.
     */
    companion object {
        lateinit var context: Context
            private set
        lateinit var okHttp: OkHttpClient
            private set
    }
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Runs in attachBaseContext so that secondary dex files are loaded before any code in
        // onCreate needs them.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        context = applicationContext

        initDeviceKey()
        initTina()

        // A one-shot 5000 ms timer on the main-thread scheduler defers the X5 and TCAgent setup,
        // keeping it off the startup path.
        Observable.timer(5000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(
                        object : Consumer<Long> {
                            override fun accept(aLong: Long?) {
                                initX5()

                                initTalkData()
                            }
                        }
                )

    }

    private fun initTina() {
        // Connect, read and write timeouts are each 30 s. Interceptors run in the order they are
        // added, so the BODY-level logger comes last and logs each request after the signature and
        // header interceptors have modified it.
        val builder = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(SignatureInterceptor())
                .addInterceptor(HeaderInterceptor())
                .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))

        // Tina receives this same client through getOkhttpClient, and other code can reach it
        // through the companion property.
        okHttp = builder.build()

        Tina.initConfig(object : TinaConfig {
            override fun getHost(): String {
                return gatewayHost
            }

            override fun getRequestConvert(): TinaConvert? {
                return null
            }

            override fun getOkhttpClient(): OkHttpClient {
                return okHttp
            }

            override fun getTinaFilter(): TinaFilter? {
                // Each call returns a new CampusFilter.
                return CampusFilter()
            }

            override fun getMediaType(): MediaType {
                // The media type string is a valid constant, so the parse result is non-null here.
                return MediaType.parse("application/json; charset=UTF-8")!!
            }
        })

    }

    private fun initX5() {
        QbSdk.initX5Environment(this, object : QbSdk.PreInitCallback {
            override fun onViewInitFinished(isX5Core: Boolean) {
            }

            override fun onCoreInitFinished() {
            }
        })
    }

    private fun initTalkData() {
        TCAgent.init(this)
    }

    private fun initDeviceKey() {
        DeviceKey.getInstance()
                .init(UUIDUtils.getUUID(this),
                        "2",
                        Build.VERSION.SDK_INT,
                        this.packageManager.getPackageInfo(this.packageName, 0).versionName,
                        UUIDUtils.getUUID(this),
                        WalleChannelReader.getChannel(this.applicationContext),
                        1
                )
    }
}
