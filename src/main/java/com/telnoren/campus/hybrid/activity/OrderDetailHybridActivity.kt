/*
 * Shows a demand detail page in a hybrid web view, chosen by the TASK_ID and TYPE intent extras.
 * onCreate builds the URL from vendorPortalSecureHost and DEMANDDETAILS_INDEX, wires the back
 * button and feeds page progress to a progress bar. Downloads the page starts either launch an
 * installed external app or download its package. setTitle takes a JSON string, reads its title
 * field and posts the change through the handler field, so it can be called off the UI thread.
 */
package com.telnoren.campus.hybrid.activity

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.hydra.hybrid_web.HybridInfoCallback
import com.android.hydra.hybrid_web.HybridWebView
import com.telnoren.campus.framework.HybridActivityDelegate
import com.telnoren.campus.framework.arouter.DEMANDDETAILS_INDEX
import com.telnoren.campus.framework.checkApp
import com.telnoren.campus.framework.downloadExternalApk
import com.telnoren.campus.framework.launchApp
import com.telnoren.campus.hybrid.R
import com.telnoren.campus.hybrid.view.OrderDetailHybridView
import org.json.JSONObject
import com.telnoren.campus.framework.vendorPortalSecureHost

@Route(path = "/hybrid/order_detail")
class OrderDetailHybridActivity : HybridActivityDelegate() {
    override fun getWebView(): HybridWebView {
        return findViewById<OrderDetailHybridView>(R.id.lib_campus_hybrid_activity_order_detail_hybrid_view)
    }

    /**
     * Created along with the activity on the main thread, so it is bound to the main looper;
     * setTitle uses it to touch views from other threads.
     */
    private val handler:Handler=Handler()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_campus_hybrid_activity_order_detail)
        // The !! requires the intent to carry extras; a missing key makes getInt return 0 instead
        // of failing.
        var taskId = intent.extras!!.getInt("TASK_ID")
        var type = intent.extras!!.getInt("TYPE")
        // The user agent, disposition, MIME type and length are ignored. If the fixed external
        // package is installed it is launched; otherwise the download URL is passed to
        // downloadExternalApk.
        findViewById<OrderDetailHybridView>(R.id.lib_campus_hybrid_activity_order_detail_hybrid_view).setDownloadListener { url, useragent, contentDisposition, mineType, contentLength ->
            val installed = checkApp("com.zhubajie.witkey")
            if (installed) {
                //安装了   开启应用
                launchApp("com.zhubajie.witkey")
            } else {
                //没安装  开启下载
                downloadExternalApk(url)
            }
        }
        // Only type 1 is passed through; every other value, including 0 from a missing extra, is
        // requested as type 2. For example, TYPE 5 with TASK_ID 12 loads DEMANDDETAILS_INDEX(12,
        // 2).
        when (type) {
            1 -> {
                findViewById<OrderDetailHybridView>(R.id.lib_campus_hybrid_activity_order_detail_hybrid_view).loadUrl(vendorPortalSecureHost + DEMANDDETAILS_INDEX(taskId, type))
            }
            else -> {
                findViewById<OrderDetailHybridView>(R.id.lib_campus_hybrid_activity_order_detail_hybrid_view).loadUrl(vendorPortalSecureHost + DEMANDDETAILS_INDEX(taskId, 2))
            }
        }
        // Fixed starting title; setTitle replaces it once the page supplies its own.
        findViewById<TextView>(R.id.lib_campus_hybrid_activity_order_detail_title).text = "需求详情"
        findViewById<ImageView>(R.id.lib_campus_hybrid_activity_order_detail_navigation).setOnClickListener {
            onBackPressed()
        }
        findViewById<OrderDetailHybridView>(R.id.lib_campus_hybrid_activity_order_detail_hybrid_view).setCallback(object:HybridInfoCallback(){
            override fun onProgress(progress: Int) {
                super.onProgress(progress)
                // GONE takes the bar out of the layout at 100; a value such as 60 shows it and
                // sets its progress to 60.
                if(progress==100){
                    this@OrderDetailHybridActivity.findViewById<ProgressBar>(R.id.lib_campus_hybrid_activity_order_detail_progress).visibility=View.GONE
                }else{
                    this@OrderDetailHybridActivity.findViewById<ProgressBar>(R.id.lib_campus_hybrid_activity_order_detail_progress).visibility=View.VISIBLE
                    this@OrderDetailHybridActivity.findViewById<ProgressBar>(R.id.lib_campus_hybrid_activity_order_detail_progress).progress=progress
                }
            }
        })

    }

    /**
     * Expects a JSON object such as {"title":"x"}. A non-JSON string, or one with no title field,
     * throws into the empty catch and leaves the current title in place.
     */
    fun setTitle(title: String?) {
        Log.i("tag", title)
        try {
            val jsonObject = JSONObject(title)
            val titlestr = jsonObject.getString("title")
            // titlestr is read before posting; the view lookup and the text assignment run later
            // on the main thread.
            handler.post { findViewById<TextView>(R.id.lib_campus_hybrid_activity_order_detail_title).text = titlestr }

        } catch (e: Exception) {

        }
    }
}
