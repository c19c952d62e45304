/*
 * Shows the user's published orders in a hybrid web view and hands payment links to the native
 * payment flow. onCreate sets the toolbar title, installs an intercept callback, then loads the
 * list page under vendorHost and attaches a progress callback for the bar. When an intercepted URL
 * contains the payorder path, its outtradeno query value opens Pay's payment page and the callback
 * returns true. The web view reloads whenever the payment callback reports a result, whatever that
 * result is.
 */
package com.telnoren.campus.hybrid.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.hydra.hybrid_web.HybridInfoCallback
import com.android.hydra.hybrid_web.HybridWebView
import com.telnoren.campus.framework.HybridActivityDelegate
import com.telnoren.campus.framework.pay.Pay
import com.telnoren.campus.framework.util.UrlUtil
import com.telnoren.campus.framework.view.ToolbarView
import com.telnoren.campus.hybrid.R
import com.telnoren.campus.hybrid.view.OrderListHybridView
import com.telnoren.finance.counter.IPayCallback
import com.telnoren.campus.framework.vendorHost

@Route(path = "/hybrid/order_list")
class OrderListHybridActivity : HybridActivityDelegate() {
    override fun getWebView(): HybridWebView {
        return findViewById<OrderListHybridView>(R.id.lib_campus_hybrid_activity_order_list_hybrid_web_view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_campus_hybrid_activity_order_list_hybrid)
        findViewById<ToolbarView>(R.id.lib_campus_hybrid_activity_order_list_toolbar_view).setTitle("我发布的需求")
        // Pay-order links open the native payment page; the list reloads once payment returns
        findViewById<OrderListHybridView>(R.id.lib_campus_hybrid_activity_order_list_hybrid_web_view).setOnInterceptCallback { it ->
            Log.i("tag","it: $it")
            // The == true comparison turns a null URL into false. A URL such as
            // .../com/payorder?outtradeno=A1 matches, and A1 becomes the trade number.
            if (it?.contains("com/payorder")==true){
                Log.i("tag", it);
                val pay=Pay()
                // UrlUtil.URLRequest splits the URL's query into keyed values; outtradeno picks
                // the order that Pay opens its page for.
                pay.toPayPage(UrlUtil.URLRequest(it)["outtradeno"] as String,this@OrderListHybridActivity,object: IPayCallback {
                    override fun onResult(resultCode: IPayCallback.Result?, message: String?) {
                        // Every result reloads the list, regardless of resultCode or message, so
                        // the page reflects the order's current state after any outcome.
                        this@OrderListHybridActivity.findViewById<OrderListHybridView>(R.id.lib_campus_hybrid_activity_order_list_hybrid_web_view).reload()
                    }
                })
                return@setOnInterceptCallback true

            }
            return@setOnInterceptCallback false
        }
        // The page is loaded after the intercept callback is set, so the list's own links already
        // pass through it.
        findViewById<OrderListHybridView>(R.id.lib_campus_hybrid_activity_order_list_hybrid_web_view).loadUrl("$vendorHost/user/me-order")
        findViewById<OrderListHybridView>(R.id.lib_campus_hybrid_activity_order_list_hybrid_web_view).setCallback(object: HybridInfoCallback(){
            override fun onProgress(progress: Int) {
                super.onProgress(progress)
                // INVISIBLE at 100 keeps the bar's space; a value below 100, such as 75, shows it
                // at 75.
                if(progress==100){
                    this@OrderListHybridActivity.findViewById<ProgressBar>(R.id.lib_campus_hybrid_activity_order_list_progress).visibility=View.INVISIBLE
                }else{
                    this@OrderListHybridActivity.findViewById<ProgressBar>(R.id.lib_campus_hybrid_activity_order_list_progress).visibility=View.VISIBLE
                    this@OrderListHybridActivity.findViewById<ProgressBar>(R.id.lib_campus_hybrid_activity_order_list_progress).progress=progress
                }
            }
        })
    }

}
