/*
 * Hosts a report form in a hybrid web view. Four target strings are read from the launching
 * intent's extras, URL-encoded into the query of a report page under portalSecureHost, and loaded.
 * The left header button goes back, and the right one passes control to the page by calling its
 * onRightClick JavaScript function. A progress callback shows the bar while the page loads and
 * hides it at 100.
 */
package com.telnoren.campus.hybrid.activity

import android.net.Uri
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.android.hydra.hybrid_web.HybridInfoCallback
import com.android.hydra.hybrid_web.HybridWebView
import com.telnoren.campus.framework.HybridActivityDelegate
import com.telnoren.campus.hybrid.R

import kotlinx.android.synthetic.main.lib_campus_hybrid_activity_report.*
import org.jetbrains.anko.sdk25.coroutines.onClick
import com.telnoren.campus.framework.portalSecureHost

@Route (path = "/hybrid/report_page")
class ReportActivity : HybridActivityDelegate() {
    // Gives the delegate base class this layout's web view; the synthetic lookup finds it only
    // after setContentView has run in onCreate.
    override fun getWebView(): HybridWebView? {
        return lib_campus_hybrid_activity_report_view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_campus_hybrid_activity_report)
        // intent.extras is dereferenced directly, so starting this screen without any extras
        // throws.
        val targetType = intent.extras.getString("targetType")
        val targetId = intent.extras.getString("targetId")
        val targetUserId = intent.extras.getString("targetUserId")
        val targetUserName = intent.extras.getString("targetUserName")
        // Each value is encoded so characters such as & or = inside it cannot split or alter the
        // query.
        lib_campus_hybrid_activity_report_view.loadUrl("$portalSecureHost/report?targetType=${Uri.encode(targetType)}&targetId=${Uri.encode(targetId)}&targetUserId=${Uri.encode(targetUserId)}&targetUserName=${Uri.encode(targetUserName)}")
        lib_campus_hybrid_activity_report_title.text = "举报"
        lib_campus_hybrid_activity_report_right.text = "保存"
        lib_campus_hybrid_activity_report_left.onClick {
            onBackPressed()
        }
        lib_campus_hybrid_activity_report_right.onClick {
            lib_campus_hybrid_activity_report_view.invokeJavaScript("onRightClick")
        }
        lib_campus_hybrid_activity_report_view.setCallback(object : HybridInfoCallback() {
            override fun onProgress(newProgress: Int) {
                super.onProgress(newProgress)
                if (newProgress == 100) {
                    // INVISIBLE rather than GONE keeps the bar's layout space, so the page does
                    // not shift when loading finishes.
                    lib_campus_hybrid_activity_report_progress.visibility = View.INVISIBLE
                } else {
                    lib_campus_hybrid_activity_report_progress.visibility = View.VISIBLE
                    lib_campus_hybrid_activity_report_progress.progress = newProgress
                }
            }
        })
    }

}
