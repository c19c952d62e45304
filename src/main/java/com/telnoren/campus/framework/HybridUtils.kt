/*
 * Extension helpers for activity delegates that go back, check whether a package is installed,
 * launch it, or download an APK through the system DownloadManager. The helpers hold no state of
 * their own. downloadExternalApk only queues the download and stores the returned id under a fixed
 * preferences key.
 */
package com.telnoren.campus.framework

import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment

import com.android.hydra.local_storage.PreferencesHelper

import org.jetbrains.anko.toast

/**
 * File name stem of the downloaded APK, for example Downloads/<delegate
 * packageName>/<PACKAGE_NAME>.apk.
 */
const val PACKAGE_NAME: String = "com.zhubajie.witkey"

fun HybridActivityDelegate.back() {
    onBackPressed()
}

fun ActivityDelegate.downloadExternalApk(url: String) {
    toast("正在下载钉耙")
    val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    downloadManager.run {
        val request = DownloadManager.Request(Uri.parse(url))
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setVisibleInDownloadsUi(true)
        // DownloadManager has no packageName, so inside run this resolves to the delegate's own
        // package, which puts the file in a per-app folder under public Downloads.
        request.setDestinationInExternalPublicDir(
            Environment.DIRECTORY_DOWNLOADS,
            "${packageName}/$PACKAGE_NAME.apk"
        )
        // enqueue returns at once while the download continues in the background. Each call
        // overwrites the previously stored id.
        val id = downloadManager.enqueue(request)
        PreferencesHelper.getInstance(this@downloadExternalApk).put("Witkey_Download_Id", id)
    }
}

/**
 * Scans every installed application and returns true when at least one package name matches; zero
 * matches gives false.
 */
fun ActivityDelegate.checkApp(packageName: String): Boolean {
    val installedApplications = packageManager.getInstalledApplications(PackageManager.GET_ACTIVITIES)
    return 1 <= installedApplications.filter {
        it.packageName == packageName
    }.size
}


fun ActivityDelegate.launchApp(packageName: String) {
    val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
    startActivity(launchIntent)
}
