/*
 * Shows the registration agreement from vendorPortalHost in a hybrid web view with a progress bar.
 * onCreate sets the layout and injects router parameters. It then sets a fixed toolbar title,
 * loads the page and attaches the progress callback. getWebView looks the view up by id for the
 * inherited delegate and, unlike the other pages, is declared nullable.
 */
package com.telnoren.campus.hybrid.activity

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.android.hydra.hybrid_web.HybridInfoCallback
import com.android.hydra.hybrid_web.HybridWebView
import com.telnoren.campus.framework.HybridActivityDelegate
import com.telnoren.campus.framework.view.ToolbarView
import com.telnoren.campus.hybrid.R
import com.telnoren.campus.hybrid.view.ProtocolHybridView
import com.telnoren.campus.framework.vendorPortalHost

@Route(path = "/hybrid/register_protocol")
class ProtocolActivity : HybridActivityDelegate() {
    override fun getWebView(): HybridWebView? {
        return findViewById<ProtocolHybridView>(R.id.lib_campus_hybrid_activity_protocol_hybrid_view)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_campus_hybrid_activity_protocol)
        // The class declares no fields of its own for ARouter to fill.
        ARouter.getInstance().inject(this)

        findViewById<ToolbarView>(R.id.lib_campus_hybrid_activity_protocol_toolBar).setTitle("注册协议")

        // The agreement is a fixed path under vendorPortalHost and takes no parameters from the
        // intent.
        findViewById<ProtocolHybridView>(R.id.lib_campus_hybrid_activity_protocol_hybrid_view).loadUrl("$vendorPortalHost/agreement")
        findViewById<ProtocolHybridView>(R.id.lib_campus_hybrid_activity_protocol_hybrid_view).setCallback(object:HybridInfoCallback(){
            override fun onProgress(progress: Int) {
                super.onProgress(progress)
                // Progress 100 hides the bar with INVISIBLE, which keeps its space; a report of 30
                // shows the bar and sets it to 30.
                if(progress==100){
                    this@ProtocolActivity.findViewById<ProgressBar>(R.id.lib_campus_hybrid_activity_protocol_progress).visibility=View.INVISIBLE
                }else{
                    this@ProtocolActivity.findViewById<ProgressBar>(R.id.lib_campus_hybrid_activity_protocol_progress).visibility=View.VISIBLE
                    this@ProtocolActivity.findViewById<ProgressBar>(R.id.lib_campus_hybrid_activity_protocol_progress).progress=progress
                }
            }
        })
    }
}
