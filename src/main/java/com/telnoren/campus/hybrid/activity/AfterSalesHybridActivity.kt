/*
 * Shows the portal's my-sales page and routes downloads started in the page either to an installed
 * app or to an external APK download. The download listener is attached before loadUrl, so a
 * download triggered by the first page is already caught. The progress callback is attached after
 * loading starts and drives the progress bar.
 */
package com.telnoren.campus.hybrid.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.hydra.hybrid_web.HybridInfoCallback
import com.tencent.smtt.sdk.DownloadListener
import com.telnoren.campus.framework.ActivityDelegate
import com.telnoren.campus.framework.checkApp
import com.telnoren.campus.framework.downloadExternalApk
import com.telnoren.campus.framework.launchApp
import com.telnoren.campus.framework.view.ToolbarView
import com.telnoren.campus.hybrid.R
import com.telnoren.campus.hybrid.view.AfterSalesHybridView
import com.telnoren.campus.framework.portalHost

@Route(path = "/hybrid/after_sales")
class AfterSalesHybridActivity : ActivityDelegate() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_campus_hybrid_activity_after_sales_hybrid)
        (findViewById(R.id.lib_campus_hybrid_activity_after_sales_toolbar) as ToolbarView).setTitle("我售出的服务")
        val isInstalled = checkApp("com.zhubajie.witkey")
        Log.e("tag", "a" + isInstalled)
        print(isInstalled)
        (findViewById(R.id.lib_campus_hybrid_activity_after_sales_hybrid_view) as AfterSalesHybridView).setDownloadListener(DownloadListener { url, _, _, _, _ ->
            val installed = checkApp("com.zhubajie.witkey");
            // When the package is present, the download URL is ignored and the app is launched
            // instead.
            if (installed) {
                Log.e("tag", "已安装")
                launchApp("com.zhubajie.witkey")
            } else {
                Log.e("tag", "未安装")
                // Otherwise the URL the page asked to download goes to downloadExternalApk; the
                // listener's other four arguments (user agent, content disposition, MIME type,
                // length) are ignored.
                downloadExternalApk(url)
            }
        });
        (findViewById(R.id.lib_campus_hybrid_activity_after_sales_hybrid_view) as AfterSalesHybridView).loadUrl("$portalHost/mySales")
        (findViewById(R.id.lib_campus_hybrid_activity_after_sales_hybrid_view) as AfterSalesHybridView).setCallback(object : HybridInfoCallback() {
            override fun onProgress(newProgress: Int) {
                super.onProgress(newProgress)
                // At 100 the bar turns INVISIBLE and keeps its space; below that it is shown with
                // its progress set to the reported value.
                if (newProgress == 100) {
                    (findViewById(R.id.lib_campus_hybrid_activity_after_sales_progress) as ProgressBar).visibility = View.INVISIBLE
                } else {
                    (findViewById(R.id.lib_campus_hybrid_activity_after_sales_progress) as ProgressBar).visibility = View.VISIBLE
                    (findViewById(R.id.lib_campus_hybrid_activity_after_sales_progress) as ProgressBar).progress = newProgress
                }
            }
        })
    }
}
