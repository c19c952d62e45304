/*
 * Runs once per process start, after AppDelegate's own setup: routing, the counter SDK, the
 * sign-in API's settings and the upload settings.
 */
package com.telnoren.campus

import com.alibaba.android.arouter.launcher.ARouter
import com.meituan.android.walle.WalleChannelReader
import com.telnoren.android.allspark.appId
import com.telnoren.android.allspark.channel
import com.telnoren.android.allspark.host
import com.telnoren.android.allspark.platform
import com.telnoren.android.allspark.secret
import com.telnoren.android.cloud_storage.CloudStorageConfig
import com.telnoren.android.cloud_storage.HostEnvironment
import com.telnoren.campus.framework.AppDelegate
import com.telnoren.finance.counter.EvnType
import com.telnoren.finance.counter.ZbjCounter

/** The app's start: sets going what nothing else does. */
class CampusApplication : AppDelegate() {

    override fun onCreate() {
        super.onCreate()
        // Must run before any ARouter navigation or inject call, such as the one in
        // SelectCityActivity.
        ARouter.init(this)
        ZbjCounter.getInstance().initSdk(this, EvnType.RELEASE)
        // The sign-in API's settings; host is the sign-in server (runs point it at the stand-in).
        appId = packageName
        // RequestBodies' form appends this value to every sign, so changing it changes every
        // request's sign.
        secret = "YOUR_APP_SECRET"
        platform = "android"
        // Falls back to "official" when Walle finds no channel written into the APK.
        channel = WalleChannelReader.getChannel(this) ?: "official"
        host = "https://account.example"
        // What uploads belong to (CloudStorage).
        CloudStorageConfig.host = HostEnvironment.RELEASE
        CloudStorageConfig.domain = "campus"
        CloudStorageConfig.system = "android"
    }
}
