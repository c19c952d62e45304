/*
 * Displays a marketplace demand page and turns payment links inside it into a native payment flow.
 * URLs reach the intercept callback, and one containing com/payorder is consumed: its outtradeno
 * query value is sent to Pay.toPayPage. Any other URL returns false from the callback. getWebView
 * gives the base class the same view the activity loads.
 */
package com.telnoren.campus.hybrid.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.android.hydra.hybrid_web.HybridInfoCallback
import com.android.hydra.hybrid_web.HybridWebView
import com.telnoren.campus.framework.HybridActivityDelegate
import com.telnoren.campus.framework.pay.Pay
import com.telnoren.campus.framework.util.UrlUtil
import com.telnoren.campus.framework.view.ToolbarView
import com.telnoren.campus.hybrid.R
import com.telnoren.campus.hybrid.view.DemandDetailHybridView
import com.telnoren.finance.counter.IPayCallback
import com.telnoren.campus.framework.marketplaceHost

@Route(path = "/hybrid/demand_detail")
class DemandDetailActivity : HybridActivityDelegate() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_campus_hybrid_activity_demand_detail)
        ARouter.getInstance().inject(this)
        (findViewById(R.id.demand_detail_toolbar) as ToolbarView).setTitle("需求详情")
        // The url extra is a path, not a full address: it is appended to marketplaceHost when
        // loaded.
        val url = intent.getStringExtra("url")
        val demand_detail_view: DemandDetailHybridView? = findViewById(R.id.demand_detail_view) as DemandDetailHybridView?
        demand_detail_view?.setOnInterceptCallback {
            Log.i("tag", it)
            if (it != null && it.contains("com/payorder")) {
                val pay = Pay()
                // outtradeno is read from the URL's query parameters by UrlUtil.URLRequest; for
                // example, a URL ending com/payorder?outtradeno=123 yields 123.
                pay.toPayPage(UrlUtil.URLRequest(it!!)["outtradeno"] as String, this@DemandDetailActivity, object : IPayCallback {
                    // Every payment outcome, success or not, reloads the page so it reflects the
                    // order's new state.
                    override fun onResult(result: IPayCallback.Result?, msg: String?) {
                        (findViewById(R.id.demand_detail_view) as DemandDetailHybridView).reload()
                    }
                })
                // Returning true marks the payment URL as handled by this callback.
                return@setOnInterceptCallback true
            }
            return@setOnInterceptCallback false
        }
        // Loaded only after the intercept callback is set, so a payment link on the first page is
        // already caught.
        demand_detail_view?.loadUrl(marketplaceHost + url)
        (findViewById(R.id.demand_detail_view) as DemandDetailHybridView).setCallback(object : HybridInfoCallback() {
            override fun onProgress(newProgress: Int) {
                super.onProgress(newProgress)
                // Uses GONE rather than INVISIBLE, so the bar gives up its layout space once
                // loading reaches 100.
                if (newProgress == 100) {
                    (findViewById(R.id.demand_detail_progress) as ProgressBar).visibility = View.GONE
                } else {
                    (findViewById(R.id.demand_detail_progress) as ProgressBar).visibility = View.VISIBLE
                    (findViewById(R.id.demand_detail_progress) as ProgressBar).progress = newProgress
                }
            }
        })
    }

    /**
     * The nullable cast makes this return null rather than throw when the layout has no such view.
     */
    override fun getWebView(): HybridWebView? {
        return findViewById(R.id.demand_detail_view) as DemandDetailHybridView?
    }
}
