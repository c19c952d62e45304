/*
 * Reacts to a download-finished broadcast by opening the package installer for an APK. It picks
 * the file by checking which of two stored download ids matches the broadcast's id. The first id
 * maps to the app's private downloads directory, and the second to a package-named folder in
 * public Downloads.
 */
package com.telnoren.campus.framework.download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import com.android.hydra.local_storage.PreferencesHelper
import java.io.File

class DownloadBroadcastReceiver : BroadcastReceiver() {

    private val apkName = "new-campus-update.apk"

    override fun onReceive(context: Context, intent: Intent?) {
        val id = PreferencesHelper.getInstance(context).get("Download_ID", Long::class.java)
        val witKeyId = PreferencesHelper.getInstance(context).get("Witkey_Download_Id", Long::class.java)
        // A missing extra gives -1 and a null intent gives null, and an id matching neither stored
        // value leaves the broadcast ignored.
        val downloadId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)

        if (downloadId == id) {
            val apkDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            val apkFile = File(apkDir.toString() + "/" + apkName)

            installApk(context, apkFile)
        } else if (downloadId == witKeyId) {
            val apkFile = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), context.packageName + "/com.zhubajie.witkey.apk")

            installApk(context, apkFile)
        }
    }

    private fun installApk(context: Context, file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        // Starting an activity from a receiver's non-activity context needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
        context.startActivity(intent)
    }
}
