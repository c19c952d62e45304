/*
 * Hosts the marketplace search page with native payment handling, toolbar titles taken from the
 * web page, and page-view timing through TCAgent. onCreate sets the intercept callback before
 * loading the search URL, so payment links are caught from the first page. It then configures the
 * progress bar and a callback that drives both the bar and the toolbar title. The toolbar's
 * navigation button is wired to onBackPressed, so it behaves like the system back key.
 */
package com.telnoren.campus.hybrid.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.hydra.hybrid_web.HybridInfoCallback
import com.android.hydra.hybrid_web.HybridWebView
import com.tendcloud.tenddata.TCAgent
import com.telnoren.campus.framework.HybridActivityDelegate
import com.telnoren.campus.framework.pay.Pay
import com.telnoren.campus.framework.util.UrlUtil
import com.telnoren.campus.framework.view.ToolbarView
import com.telnoren.campus.framework.view.inner.OnToolbarItemClickListener
import com.telnoren.campus.hybrid.R
import com.telnoren.campus.hybrid.view.HireHybridView
import com.telnoren.finance.counter.IPayCallback
import com.telnoren.campus.framework.marketplaceHost

@Route(path = "/hybrid/hire")
class HireHybridActivity : HybridActivityDelegate() {
    
    /**
     * Ends the page timing begun in onResume, using the same label so the two calls match up.
     */
    override fun onPause() {
        super.onPause()
        TCAgent.onPageEnd(this,"找人做事")

    }

    override fun onResume() {
        super.onResume()
        TCAgent.onPageStart(this,"找人做事")
    }


    /**
     * The nullable cast lets this return null instead of throwing when the view is absent.
     */
    override fun getWebView(): HybridWebView? {
        return findViewById(R.id.lib_campus_hybrid_activity_hire_hybrid_web_view) as HireHybridView?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_campus_hybrid_activity_hire_hybrid)
        (findViewById(R.id.lib_campus_hybrid_activity_hire_hybrid_web_view) as HireHybridView).setOnInterceptCallback {
            Log.i("tag", it)
            // A com/payorder URL has its outtradeno query value passed to Pay.toPayPage, and the
            // page reloads on any payment result.
            if (it != null && it.contains("com/payorder")) {
                Log.i("tag", it)
                val pay = Pay()
                pay.toPayPage(UrlUtil.URLRequest(it!!)["outtradeno"] as String, this@HireHybridActivity, object : IPayCallback {
                    override fun onResult(result: IPayCallback.Result?, msg: String?) {
                        (findViewById(R.id.lib_campus_hybrid_activity_hire_hybrid_web_view) as HireHybridView).reload()
                    }
                })
                // Consumes the payment URL; every other URL returns false below.
                return@setOnInterceptCallback true
            }
            return@setOnInterceptCallback false
        }
        (findViewById(R.id.lib_campus_hybrid_activity_hire_hybrid_web_view) as HireHybridView).loadUrl("$marketplaceHost/search")
        (findViewById(R.id.lib_campus_hybrid_activity_common_hybrid_progress) as ProgressBar).max = 100
        (findViewById(R.id.lib_campus_hybrid_activity_hire_hybrid_web_view) as HireHybridView).setCallback(object : HybridInfoCallback() {
            // The bar's max was set to 100 just above, so newProgress maps one-to-one onto it; at
            // 100 the bar is removed from the layout with GONE.
            override fun onProgress(newProgress: Int) {
                super.onProgress(newProgress)
                if (newProgress == 100) {
                    (findViewById(R.id.lib_campus_hybrid_activity_common_hybrid_progress) as ProgressBar).visibility = View.GONE
                } else {
                    (findViewById(R.id.lib_campus_hybrid_activity_common_hybrid_progress) as ProgressBar).visibility = View.VISIBLE
                    (findViewById(R.id.lib_campus_hybrid_activity_common_hybrid_progress) as ProgressBar).progress = newProgress
                }
            }

            // Receives the web page's title and copies it to the toolbar, shortening long titles.
            override fun getTitle(title: String?) {
                super.getTitle(title)
                if (title == null) {
                    throw NullPointerException()
                } else {
                    val integer = title!!.length
                    // Titles longer than 15 characters are cut to their first 14 plus an ellipsis:
                    // a 20-character title shows as 14 characters followed by ..., 17 in all,
                    // while a title of exactly 15 characters is shown whole.
                    if (integer > 15) {
                        (findViewById(R.id.lib_campus_hybrid_activity_common_hybrid_tool_bar) as ToolbarView).setTitle(title!!.substring(0, 14) + "...")
                    } else {
                        (findViewById(R.id.lib_campus_hybrid_activity_common_hybrid_tool_bar) as ToolbarView).setTitle(title)
                    }
                }
            }
        })
        (findViewById(R.id.lib_campus_hybrid_activity_common_hybrid_tool_bar) as ToolbarView).setNavigationViewClickListener(object : OnToolbarItemClickListener {
            // The navigation button goes through onBackPressed, which this class does not
            // override, so it gets the same handling as the system back key.
            override fun onClick() {
                onBackPressed()
            }
        })
    }
}
