/*
 * Shows the account home page in a hybrid web view opened through the router path. onCreate
 * inflates the layout and sets a fixed toolbar title. It starts loading a page under walletHost,
 * sends the toolbar's navigation button to back navigation, and attaches a progress callback that
 * drives the progress bar. getWebView finds the same web view by id for the inherited delegate, so
 * it depends on the layout set in onCreate.
 */
package com.telnoren.campus.hybrid.activity

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.hydra.hybrid_web.HybridInfoCallback
import com.android.hydra.hybrid_web.HybridWebView
import com.telnoren.campus.framework.HybridActivityDelegate
import com.telnoren.campus.framework.view.ToolbarView
import com.telnoren.campus.framework.view.inner.OnToolbarItemClickListener
import com.telnoren.campus.hybrid.R
import com.telnoren.campus.hybrid.view.MyWalletHybridView
import com.telnoren.campus.framework.walletHost

@Route(path = "/hybrid/my_account")
class MyWalletHybridActivity : HybridActivityDelegate() {
    override fun getWebView(): HybridWebView {
        return findViewById<MyWalletHybridView>(R.id.lib_campus_hybrid_activity_my_wallet_hybrid_web_view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_campus_hybrid_activity_my_wallet_hybrid)
        findViewById<ToolbarView>(R.id.lib_campus_hybrid_activity_my_wallet_toolbar).setTitle("我的账户")
        // The address is walletHost plus a fixed path; no intent data changes which page is
        // loaded.
        findViewById<MyWalletHybridView>(R.id.lib_campus_hybrid_activity_my_wallet_hybrid_web_view)
                .loadUrl("$walletHost/site-wap/my/home.htm")
        findViewById<ToolbarView>(R.id.lib_campus_hybrid_activity_my_wallet_toolbar).setNavigationViewClickListener(object: OnToolbarItemClickListener{
            override fun onClick() {
                // The navigation button goes through onBackPressed, the same path as the system
                // back key.
                this@MyWalletHybridActivity.onBackPressed()
            }
        })
        findViewById<MyWalletHybridView>(R.id.lib_campus_hybrid_activity_my_wallet_hybrid_web_view).setCallback(object:HybridInfoCallback(){
            override fun onProgress(progress: Int) {
                super.onProgress(progress)
                // At 100 the bar is hidden with INVISIBLE, so it keeps its layout space; any other
                // value, for example 40, shows the bar and sets its progress to 40.
                if(progress==100){
                    this@MyWalletHybridActivity.findViewById<ProgressBar>(R.id.lib_campus_hybrid_activity_my_wallet_progress).visibility=View.INVISIBLE
                }else{
                    this@MyWalletHybridActivity.findViewById<ProgressBar>(R.id.lib_campus_hybrid_activity_my_wallet_progress).visibility=View.VISIBLE
                    this@MyWalletHybridActivity.findViewById<ProgressBar>(R.id.lib_campus_hybrid_activity_my_wallet_progress).progress=progress

                }
            }
        })
    }
}
