/*
 * Hosts a store web page in a StoreHybridView whose address comes from the launching intent's
 * userId and shopState extras. Payment links the page tries to open are caught by an intercept
 * callback and passed to the native Pay flow, and the page reloads once payment reports back. A
 * progress bar tracks loading. The toolbar button and the back key both step back through web
 * history before closing.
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
import com.telnoren.campus.framework.view.inner.OnToolbarItemClickListener
import com.telnoren.campus.hybrid.R
import com.telnoren.campus.hybrid.view.StoreHybridView
import com.telnoren.finance.counter.IPayCallback
import com.telnoren.campus.framework.liveStoreHost
import com.telnoren.campus.framework.storeHost

@Route(path = "/hybrid/store")
class StoreActivity : ActivityDelegate() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_campus_hybrid_activity_store)
        findViewById<ToolbarView>(R.id.lib_campus_hybrid_activity_store_toolbar).title = "店铺/服务"
        findViewById<ToolbarView>(R.id.lib_campus_hybrid_activity_store_toolbar).setNavigationViewClickListener(object : OnToolbarItemClickListener {
            override fun onClick() {
                onBackPressed()
            }
        })
        // Only URLs containing "com/payorder" are handled. The order number is the outtradeno
        // query value, which must be present because it is cast to a non-null String. The lambda
        // yields true for these URLs and false for all others, including null.
        findViewById<StoreHybridView>(R.id.lib_campus_hybrid_activity_store_view).setOnInterceptCallback { url ->
            Log.i("tag", url)
            if (url != null && url.contains("com/payorder")) {
                val pay = Pay()
                pay.toPayPage(
                    UrlUtil.URLRequest(url)["outtradeno"] as String, this@StoreActivity,
                    object : IPayCallback {
                        override fun onResult(result: IPayCallback.Result?, msg: String?) {
                            // Reloads whatever the result or message is, so success, failure and
                            // cancel all refresh the page.
                            findViewById<StoreHybridView>(R.id.lib_campus_hybrid_activity_store_view).reload()
                        }
                    })
                true
            } else false
        }
        findViewById<StoreHybridView>(R.id.lib_campus_hybrid_activity_store_view).setCallback(object : HybridInfoCallback() {
            override fun onProgress(newProgress: Int) {
                super.onProgress(newProgress)
                // At 100 the bar is hidden with INVISIBLE, which keeps its layout space. Below 100
                // it is shown and set to the value, so 40 shows 40.
                if (newProgress == 100) {
                    findViewById<ProgressBar>(R.id.lib_campus_hybrid_activity_store_progress).visibility = View.INVISIBLE
                } else {
                    findViewById<ProgressBar>(R.id.lib_campus_hybrid_activity_store_progress).visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.lib_campus_hybrid_activity_store_progress).progress = newProgress
                }
            }
        })
        // The intent must carry extras, or the !! throws. A missing shopState reads as 0.
        val userId = intent.extras!!.getString("userId")
        val shopState = intent.extras!!.getInt("shopState")
        // A shopState of 1 or 3 opens the shop path on storeHost, and 2 opens the tcshop path on
        // liveStoreHost. Any other value, including the default 0, loads no page.
        if (shopState == 1 || shopState == 3) {
            Log.i("tag", "https://m.campus-store.example/shop/$userId")
            findViewById<StoreHybridView>(R.id.lib_campus_hybrid_activity_store_view).loadUrl("$storeHost/shop/$userId")
        } else if (shopState == 2) {
            Log.i("tag", "https://live.campus-store.example/tcshop/$userId")
            findViewById<StoreHybridView>(R.id.lib_campus_hybrid_activity_store_view).loadUrl("$liveStoreHost/tcshop/$userId")
        }
    }

    /**
     * Goes back in web history when possible and otherwise finishes; the toolbar navigation button
     * lands here too.
     */
    override fun onBackPressed() {
        if (findViewById<StoreHybridView>(R.id.lib_campus_hybrid_activity_store_view).canGoBack()) findViewById<StoreHybridView>(
            R.id.lib_campus_hybrid_activity_store_view
        ).goBack()
        else finish()
    }
}
