package com.telnoren.campus

import com.alibaba.android.arouter.launcher.ARouter
import com.telnoren.campus.framework.AppDelegate
import com.telnoren.finance.counter.EvnType
import com.telnoren.finance.counter.ZbjCounter

/** The app's start: sets going what nothing else does. */
class CampusApplication : AppDelegate() {

    override fun onCreate() {
        super.onCreate()
        ARouter.init(this)
        ZbjCounter.getInstance().initSdk(this, EvnType.RELEASE)
    }
}
