/*
 * Shows a resume preview web page for the user id passed in the intent extras, with a toolbar
 * title and a progress bar that tracks the page's load progress.
 */
package com.telnoren.campus.hybrid.activity

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar

import com.alibaba.android.arouter.facade.annotation.Route
import com.android.hydra.hybrid_web.HybridInfoCallback
import com.telnoren.campus.framework.ActivityDelegate
import com.telnoren.campus.framework.util.CommonUtils
import com.telnoren.campus.framework.view.ToolbarView
import com.telnoren.campus.hybrid.R
import com.telnoren.campus.hybrid.view.ResumePreviewHybridView
import com.telnoren.campus.framework.campusHost

@Route(path = "/hybrid/preview")
class ResumePreviewActivity : ActivityDelegate() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_campus_hybrid_activity_resume_preview)
        // The intent must carry extras, or !! throws; a missing userId key gives null, which is
        // concatenated into the URL as text.
        val userId = intent.extras!!.getString("userId")
        findViewById<ToolbarView>(R.id.resume_preview_toolbar).setTitle("简历预览")
        // The query carries the user id and a token computed by CommonUtils.sha1 over the user id
        // followed by a fixed suffix; for example, userId 42 yields ?userId=42&token= plus the
        // hash of that joined string.
        findViewById<ResumePreviewHybridView>(R.id.lib_campus_hybrid_activity_resume_preview_view).loadUrl("$campusHost/resumePreview" + "?userId=" + userId + "&token=" + CommonUtils.sha1(userId + "YOUR_TOKEN_SALT"))
        findViewById<ResumePreviewHybridView>(R.id.lib_campus_hybrid_activity_resume_preview_view).setCallback(object : HybridInfoCallback() {
            override fun onProgress(newProgress: Int) {
                super.onProgress(newProgress)
                // The bar is hidden at 100; otherwise it is shown with the current progress value.
                if (newProgress == 100) {
                    findViewById<ProgressBar>(R.id.resume_preview_progress).visibility = View.GONE
                } else {
                    findViewById<ProgressBar>(R.id.resume_preview_progress).visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.resume_preview_progress).progress = newProgress
                }
            }
        })
    }

}
