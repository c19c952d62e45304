/*
 * Hosts the demand-publishing web page in a SendDemandHybridView, under a native title bar whose
 * title and right button the page controls through setTitle. pay stores the task id and amount in
 * fromJson and loads a pay-order URL. Any loaded URL containing "com/payorder" is caught and sent
 * to the native Pay page instead. When payment ends, fromJson.taskId picks the page to load next,
 * so pay must run before that result arrives. The left button and the system back key both ask the
 * page first, through onLeftClick, before the activity closes.
 */
package com.telnoren.campus.hybrid.activity

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.hydra.hybrid_web.HybridInfoCallback
import com.google.gson.Gson
import com.tendcloud.tenddata.TCAgent
import com.telnoren.campus.framework.ActivityDelegate
import com.telnoren.campus.framework.pay.Pay
import com.telnoren.campus.framework.util.SearchTextUtils
import com.telnoren.campus.framework.util.UrlUtil
import com.telnoren.campus.hybrid.R
import com.telnoren.campus.hybrid.view.SendDemandHybridView
import com.telnoren.finance.counter.IPayCallback
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.json.JSONObject
import com.telnoren.campus.framework.marketHost
import com.telnoren.campus.framework.marketPortalHost

@Route(path = "/hybrid/send_demand")
class SendDemandHybridActivity :ActivityDelegate() {
    /**
     * Created on the thread that builds the activity; setTitle posts its view updates through it,
     * so setTitle may be called from a thread that is not the UI thread.
     */
    private val handler = Handler()
     /**
      * Holds the payload from the last pay call and stays null until pay runs; the payment result
      * callback reads its taskId to build the next URL.
      */
     var fromJson: payBean? = null
    /**
     * Gson fills this through its no-arg constructor, so a key missing from the JSON keeps its
     * default of 0.0 or 0.
     */
    class payBean{
        var amount = 0.0
        var taskId = 0
    }
    /**
     * onPause and onResume give TCAgent the same page name, marking start and end of one tracked
     * page view.
     */
    override fun onPause() {
        super.onPause()
        TCAgent.onPageEnd(this, "发布需求")
    }

    override fun onResume() {
        super.onResume()
        TCAgent.onPageStart(this, "发布需求")
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_campus_hybrid_activity_send_demand_hybrid)
        findViewById<SendDemandHybridView>(R.id.lib_campus_hybrid_activity_send_demand_hybrid_view).loadUrl("$marketPortalHost/pub")
        val titleView = findViewById<TextView>(R.id.lib_campus_hybrid_activity_send_demand_title)
        titleView.text = "发需求"
        val rightView = findViewById<TextView>(R.id.lib_campus_hybrid_activity_send_demand_right)
        // The right button has no native action; it calls the page's onRightClick function.
        rightView.onClick {
            findViewById<SendDemandHybridView>(R.id.lib_campus_hybrid_activity_send_demand_hybrid_view).invokeJavaScript("onRightClick")
        }
        val leftView = findViewById<ImageView>(R.id.lib_campus_hybrid_activity_send_demand_left)
        leftView.onClick {
            onBackPressed()
        }
        findViewById<SendDemandHybridView>(R.id.lib_campus_hybrid_activity_send_demand_hybrid_view).setCallback(object : HybridInfoCallback(){
            override fun onProgress(newProgress: Int) {
                super.onProgress(newProgress)

                // At 100 the bar is removed from layout; any other value, e.g. 40, shows it at 40.
                if (newProgress == 100) {
                    findViewById<ProgressBar>(R.id.lib_campus_hybrid_activity_send_demand_progress).visibility = View.GONE
                } else {
                    findViewById<ProgressBar>(R.id.lib_campus_hybrid_activity_send_demand_progress).visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.lib_campus_hybrid_activity_send_demand_progress).progress = newProgress
                }
            }
        })
        // Pay-order URLs are handed to the native payment page instead of the web view
        findViewById<SendDemandHybridView>(R.id.lib_campus_hybrid_activity_send_demand_hybrid_view).setOnInterceptCallback {
            // Returns true once payment has started and false for every other URL, which the view
            // then loads as usual.
            if (it?.contains("com/payorder")==true){

                    // The order number passed to the payment page is the outtradeno query
                    // parameter of the caught URL.
                    val pay=Pay()
                    pay.toPayPage(UrlUtil.URLRequest(it).get("outtradeno") as String,this,object :
                            IPayCallback{
                        override fun onResult(result: IPayCallback.Result?, msg: String?) {

                            // Only a paid order loads the publish-success page. A cancel or a
                            // failure reopens the task page.
                            if (result != IPayCallback.Result.SUCCESS){
                                findViewById<SendDemandHybridView>(R.id.lib_campus_hybrid_activity_send_demand_hybrid_view).loadUrl("$marketHost/task/${fromJson?.taskId}")
                            }else{
                                findViewById<SendDemandHybridView>(R.id.lib_campus_hybrid_activity_send_demand_hybrid_view).loadUrl("$marketPortalHost/pub/pubSuccess?taskId=${fromJson?.taskId}")
                            }
                        }
                    })
                    true
            }else{
            false
            }
        }

    }
    /**
     * Takes JSON such as {"title":"A","rightText":"Save"}, which sets title A and shows a button
     * labelled Save; with no rightText key, or an empty value, the right button is hidden. Any
     * exception, such as malformed JSON or a missing title, is swallowed and leaves the bar
     * unchanged.
     */
    fun setTitle(json: String?) {
     try { val jsonObject = JSONObject(json)
      val title = jsonObject["title"] as String
     // SearchTextUtils.sunday is applied to the raw string and "rightText";
     // jsonObject["rightText"] is read only when it returns true, else an empty string is used.
     val rightText = if (SearchTextUtils.sunday(json, "rightText"))
        ( jsonObject["rightText"] as String) else ""
     handler.post {
        findViewById<TextView>(R.id.lib_campus_hybrid_activity_send_demand_title)!!.text = title
   if (!TextUtils.isEmpty(rightText)) {
            if (findViewById<TextView>(R.id.lib_campus_hybrid_activity_send_demand_right).visibility == View.GONE) {
                findViewById<TextView>(R.id.lib_campus_hybrid_activity_send_demand_right).visibility = View.VISIBLE
            }
            findViewById<TextView>(R.id.lib_campus_hybrid_activity_send_demand_right).text = rightText
       } else {
                findViewById<TextView>(R.id.lib_campus_hybrid_activity_send_demand_right).visibility = View.GONE
          }
     }
         } catch (e: Exception) {
  }

    }

    /**
     * Null input is ignored. For {"amount":9.9,"taskId":12} it stores the bean and loads
     * $marketHost/pay/payorder?taskId=12&amount=9.9.
     */
    fun pay(fromJson: String?){
        if (fromJson==null){
            return
        }
        this.fromJson=Gson().fromJson<payBean>(fromJson,payBean::class.java)
        findViewById<SendDemandHybridView>(R.id.lib_campus_hybrid_activity_send_demand_hybrid_view).loadUrl("$marketHost/pay/payorder?taskId=${this.fromJson?.taskId}&amount=${this.fromJson?.amount}")

    }
    /**
     * Lets the page consume back: the page's onLeftClick answer arrives asynchronously, and only
     * an exact "true" keeps the activity open.
     */
    override fun onBackPressed() {
        findViewById<SendDemandHybridView>(R.id.lib_campus_hybrid_activity_send_demand_hybrid_view).invokeJavaScript("onLeftClick") {
                    if (it!="true"){
                        finish()
                    }
                }
    }
}
