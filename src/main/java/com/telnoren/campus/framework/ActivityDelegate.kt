/*
 * Base activity that asks the server whether a newer app version exists, shows an update popup,
 * and downloads the APK through the system DownloadManager into the app's external Downloads
 * folder. checkUpdate sends the installed version name, and a successful reply goes to
 * showUpdateDialog, whose confirm button calls downloadApk. downloadApk registers a
 * download-complete receiver before it enqueues the request, and it stores the download id in
 * preferences; onDestroy unregisters that receiver. When the request fails, the archive already
 * saved under apkName is compared with the installed package by package name and version code.
 * startTimer polls one download's status every second and posts a message to handler once the
 * download succeeds.
 */
package com.telnoren.campus.framework

import android.app.AlertDialog
import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.android.hydra.chest.CenterPopupView
import com.android.hydra.local_storage.PreferencesHelper
import com.tianpeng.client.tina.Tina
import com.tianpeng.client.tina.TinaException
import com.tianpeng.client.tina.callback.TinaSingleCallBack
import com.telnoren.campus.framework.download.DownloadBroadcastReceiver
import com.telnoren.campus.version.zcVersion.VersionResDTO
import com.telnoren.campus.version.zcVersion.ZcVersionGet
import java.io.File
import java.util.Timer
import java.util.TimerTask

open class ActivityDelegate : AppCompatActivity() {
    /**
     * registerListener sets this, and unregisterListener checks it, so onDestroy only unregisters
     * a receiver that was actually registered.
     */
    private var downloadBroadcastReceiver: DownloadBroadcastReceiver? = null
    /**
     * startTimer creates and shows this dialog.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * The handler is built while the activity is constructed on the main thread, so messages from
     * startTimer's timer thread are handled there; returning false passes the message on to the
     * Handler's own handleMessage.
     */
    private val handler = Handler(Handler.Callback { msg ->

        when (msg.what) {

        }
        false

    })



    /**
     * The receiver is unregistered before super.onDestroy so that it is released while the
     * activity context is still alive.
     */
    override fun onDestroy() {
        unregisterListener()
        super.onDestroy()
    }

    /**
     * downloadApk writes to this file name and checkLocalApk reads from it, so the two always
     * refer to the same file.
     */
    private val apkName = "new-campus-update.apk"
    /**
     * Reads package name and version code from the saved archive. A missing file gives "" and 0,
     * and an archive the PackageManager cannot parse (null info) gives the same, so callers can
     * compare the values without null checks.
     */
    private fun checkLocalApk(): Map<String, Any> {
        val file = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkName)
        if (!file.exists()) {
            return mutableMapOf("packageName" to "", "versionCode" to 0)
        }
        val packageManager = packageManager
        val packageInfo =
                packageManager?.getPackageArchiveInfo(
                        file.absolutePath,
                        PackageManager.GET_ACTIVITIES
                )
        return mutableMapOf(
                "packageName" to (packageInfo?.packageName ?: ""),
                "versionCode" to (packageInfo?.versionCode ?: 0)
        )
    }

    /**
     * Returns the installed package's name and version code in the same map shape as
     * checkLocalApk, so the two can be compared key by key.
     */
    private fun checkCurrent(): Map<String, Any> {
        val packageManager = packageManager
        val packageInfo =
                packageManager?.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        return mutableMapOf(
                "packageName" to (packageInfo?.packageName ?: ""),
                "versionCode" to (packageInfo?.versionCode ?: 0)
        )
    }

    protected fun obtainAuthenticationInfo() {

    }

    /**
     * The call is asynchronous, and its outcome arrives only through the callback below.
     */
    protected fun checkUpdate() {
        Tina.build().call(
                ZcVersionGet.Request().apply {
                    osType = 1
                    // getVersionName supplies the installed versionName here.
                    clientVersion = getVersionName()
                }
        )
                .callBack(object : TinaSingleCallBack<ZcVersionGet> {
                    override fun onSuccess(result: ZcVersionGet?) {
                        // The payload may be null, and showUpdateDialog then does nothing.
                        showUpdateDialog(result?.data)
                    }

                    override fun onFail(exception: TinaException?) {
                        // A missing local file gives "" as its package name, which never equals
                        // the installed name, so the comparison below runs only for a downloaded
                        // archive of this same app.
                        if (checkLocalApk()["packageName"] == checkCurrent()["packageName"]) {
                            // The casts hold because both helpers always store an Int under
                            // "versionCode". Example: downloaded 13 and installed 12 pass the
                            // check, while 12 against 12 does not.
                            val versionCodeDown = (checkLocalApk()["versionCode"] as Int)
                            val versionCodeInstalled = (checkCurrent()["versionCode"] as Int)
                            if (versionCodeDown > versionCodeInstalled) {

                            }
                        }
                    }
                })
                .request()
    }

    /**
     * Only updateType 1 or 2 opens a popup; any other value or a null bean shows nothing.
     */
    private fun showUpdateDialog(updateInfoBean: VersionResDTO?) {
        if (updateInfoBean != null) {
            when (updateInfoBean.updateType) {
                1, 2 -> {
                    CenterPopupView.Builder(this)
                            .run {
                                // For types 1 and 2, appVersion and updateContent must be
                                // non-null, or the !! throws.
                                setTitle(updateInfoBean.appVersion!!)
                                setMessage(updateInfoBean.updateContent!!)
                                // Type 2 has no "暂不升级" (not now) button, so its only choice is
                                // "立即升级" (upgrade now).
                                if (updateInfoBean.updateType != 2) {
                                    setCancelText("暂不升级", View.OnClickListener {
                                        checkLocalApk()
                                    })
                                }
                                setSureText("立即升级", View.OnClickListener {
                                    downloadApk(updateInfoBean)
                                })
                                // run returns the built popup, and also opens it.
                                build()
                            }.also { it.open() }
                }
            }
        }
    }

    private fun downloadApk(updateInfoBean: VersionResDTO?) {
        // The receiver is registered before enqueueing so that the completion broadcast cannot be
        // missed.
        registerListener()

        val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        val request = DownloadManager.Request(Uri.parse(updateInfoBean?.downloadUrl))
        // Type 2 may download over Wi-Fi or mobile data; every other type waits for Wi-Fi.
        request.setAllowedNetworkTypes(
                if (updateInfoBean?.updateType == 2)
                    DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE
                else DownloadManager.Request.NETWORK_WIFI
        )
        request.setVisibleInDownloadsUi(true)

        // The file is saved in the app-specific external Downloads directory under apkName, which
        // is exactly the path checkLocalApk inspects.
        request.setDestinationInExternalFilesDir(
                applicationContext,
                Environment.DIRECTORY_DOWNLOADS,
                apkName
        )

        // Type 2 shows a notification only when the download completes; other types show it while
        // the download runs.
        when (updateInfoBean?.updateType) {
            2 ->
                request.setNotificationVisibility(
                        DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION
                )
            else -> request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        }

        val reference = downloadManager.enqueue(request)
        // The id from enqueue is kept as a Long under "Download_ID" so other code can look up this
        // download later.
        PreferencesHelper.getInstance(this).put("Download_ID", reference)

        // For type 2, a non-cancelable "通知" / "正在下载" (notice / downloading) dialog stays on screen
        // and cannot be dismissed by back press.
        if (updateInfoBean?.updateType == 2) {
            AlertDialog.Builder(this)
                    .setTitle("通知")
                    .setMessage("正在下载")
                    .setCancelable(false)
                    .create()
                    .show()
        }
    }

    //注册广播接收器

    private fun registerListener() {
        // Each call creates a new receiver that listens only for ACTION_DOWNLOAD_COMPLETE.
        downloadBroadcastReceiver = DownloadBroadcastReceiver()

        registerReceiver(
                downloadBroadcastReceiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )

    }

    //注销广播接收器
    private fun unregisterListener() {
        if (downloadBroadcastReceiver != null)
            unregisterReceiver(downloadBroadcastReceiver)
    }

    /**
     * Both lambdas below query only the row for downloadId, and each reads one column pair from
     * the first row.
     */
    private fun startTimer(downloadId: Long, downloadManager: DownloadManager) {
        // Returns 0 when no row exists for the id.
        val getTotalSize = {
            val bytesDownloadQuery = DownloadManager.Query().setFilterById(downloadId)
            val bytesDownloadCursor = downloadManager.query(bytesDownloadQuery)
            var total = 0
            if (bytesDownloadCursor.moveToFirst()) {
                if (bytesDownloadCursor.count >= 1)
                    total = bytesDownloadCursor.getInt(
                            bytesDownloadCursor.getColumnIndexOrThrow(
                                    DownloadManager.COLUMN_TOTAL_SIZE_BYTES
                            )
                    )
            }
            total
        }

        // Returns [bytes so far, status]. The status defaults to STATUS_FAILED when no row exists,
        // so a removed download is never read as successful.
        val getCurrent = {
            val bytesDownloadQuery = DownloadManager.Query().setFilterById(downloadId)
            val bytesDownloadCursor = downloadManager.query(bytesDownloadQuery)
            var current = 0
            var status = DownloadManager.STATUS_FAILED
            if (bytesDownloadCursor.moveToFirst()) {
                if (bytesDownloadCursor.count >= 1) {
                    current = bytesDownloadCursor.getInt(
                            bytesDownloadCursor.getColumnIndexOrThrow(
                                    DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR
                            )
                    )
                    status = bytesDownloadCursor.getInt(
                            bytesDownloadCursor.getColumnIndex(
                                    DownloadManager.COLUMN_STATUS
                            )
                    )
                }
            }
            arrayOf(current, status)
        }

        // The horizontal dialog cannot be dismissed by back press or an outside touch.
        progressDialog = ProgressDialog(this).apply {
            setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)

            setCancelable(false)
            setCanceledOnTouchOutside(false)

        }

        val timer = Timer()
        // The task first runs after 1000 ms and then every 1000 ms on the Timer's own thread, not
        // the UI thread.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {

                if (getCurrent()[1] == DownloadManager.STATUS_SUCCESSFUL) {
                    // cancel() stops this task only after a successful status, so polling
                    // continues through pending, running and failed states.
                    cancel()
                    val msg = Message()
                    // what = 1 marks this message for handler.
                    msg.what = 1
                    handler.sendMessage(msg)
                }
            }
        }, 1000, 1000)
        // The dialog is shown on the calling thread right after the timer is scheduled.
        progressDialog!!.show()
    }

    /**
     * Reads the versionName of this app's own package; flags 0 requests no extra info.
     */
    private fun getVersionName(): String {
        val packageManager = packageManager
        val info = packageManager.getPackageInfo(packageName, 0)
        return info.versionName
    }
}
