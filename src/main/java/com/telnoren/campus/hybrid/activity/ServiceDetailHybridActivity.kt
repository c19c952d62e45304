/*
 * Shows one service's detail page, built from the "storeId" and "serviceId" intent extras as
 * $marketHost/shop/{storeId}/sid-{serviceId}.html. Any URL containing "com/payorder" is caught and
 * opens the native Pay page with its outtradeno parameter. The web page is reloaded whatever the
 * payment result. A progress bar tracks loading, and back walks the web history before closing the
 * activity.
 */
package com.telnoren.campus.hybrid.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.hydra.hybrid_web.HybridInfoCallback
import com.telnoren.campus.framework.ActivityDelegate
import com.telnoren.campus.framework.pay.Pay
import com.telnoren.campus.framework.util.UrlUtil
import com.telnoren.campus.framework.view.ToolbarView
import com.telnoren.campus.hybrid.R
import com.telnoren.campus.hybrid.view.ServiceDetailHybridView
import com.telnoren.finance.counter.IPayCallback
import com.telnoren.campus.framework.marketHost

@Route(path = "/hybrid/service_detail")
class ServiceDetailHybridActivity :ActivityDelegate() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_campus_hybrid_activity_service_detail)
        findViewById<ToolbarView>(R.id.lib_campus_hybrid_activity_service_detail_toolBar).setTitle("服务详情")
        val serviceId=intent.extras.getString("serviceId")
        val storeId=intent.extras.getString("storeId")
        // Pay-order URLs are handed to the native payment page instead of the web view
        findViewById<ServiceDetailHybridView>(R.id.lib_campus_hybrid_activity_service_detail_view).setOnInterceptCallback {
            Log.i("tag",it)
            if (it?.contains("com/payorder")==true){
                Log.i("tag",it)

                    val pay=Pay()
                    pay.toPayPage(UrlUtil.URLRequest(it).get("outtradeno") as String,this,object :
                            IPayCallback{
                        override fun onResult(result: IPayCallback.Result?, msg: String?) {
                            // Runs for success, cancel and failure alike; the reload makes the
                            // page show whatever state the order now has.
                            findViewById<ServiceDetailHybridView>(R.id.lib_campus_hybrid_activity_service_detail_view).reload()
                        }
                    })
                true
            }else{
                false
            }
        }
        findViewById<ServiceDetailHybridView>(R.id.lib_campus_hybrid_activity_service_detail_view).loadUrl("$marketHost/shop/${storeId}/sid-${serviceId}.html")
        findViewById<ServiceDetailHybridView>(R.id.lib_campus_hybrid_activity_service_detail_view).setCallback(object : HybridInfoCallback(){
            override fun onProgress(newProgress: Int) {
                super.onProgress(newProgress)

                if (newProgress == 100) {
                    // INVISIBLE, unlike GONE, keeps the bar's space in the layout, so content does
                    // not shift when loading ends.
                    findViewById<ProgressBar>(R.id.lib_campus_hybrid_activity_service_detail_progress).visibility = View.INVISIBLE
                } else {
                    findViewById<ProgressBar>(R.id.lib_campus_hybrid_activity_service_detail_progress).visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.lib_campus_hybrid_activity_service_detail_progress).progress = newProgress
                }
            }
        })

    }
    override fun onBackPressed() {
        // Back steps through the web view's own history first and closes the activity only when no
        // earlier page remains.
        if (findViewById<ServiceDetailHybridView>(R.id.lib_campus_hybrid_activity_service_detail_view).canGoBack()){
            findViewById<ServiceDetailHybridView>(R.id.lib_campus_hybrid_activity_service_detail_view).goBack()
        }else{
            finish()
        }
    }
}
