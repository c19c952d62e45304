package com.telnoren.campus

import com.alibaba.android.arouter.launcher.ARouter
import com.telnoren.campus.framework.AppDelegate

/** The app's start: sets going what nothing else does. */
class CampusApplication : AppDelegate() {

    override fun onCreate() {
        super.onCreate()
        ARouter.init(this)
    }
}
