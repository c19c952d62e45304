/*
 * Generic web page host whose URL and optional toolbar title arrive as the URL and TITLE intent
 * extras. Page-view timing is reported to TCAgent between onResume and onPause under a fixed page
 * label. The progress bar follows the web view's load progress through a callback that is
 * installed after loading starts.
 */
package com.telnoren.campus.hybrid.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.hydra.hybrid_web.HybridInfoCallback
import com.tendcloud.tenddata.TCAgent
import com.telnoren.campus.framework.ActivityDelegate
import com.telnoren.campus.framework.view.ToolbarView
import com.telnoren.campus.hybrid.R
import com.telnoren.campus.hybrid.view.CommonHybridView

@Route(path = "/framework/common_hybrid")
class CommonHybridActivity : ActivityDelegate() {

    /**
     * Ends the page timing begun in onResume, using the same label so the start and end calls
     * match up.
     */
    override fun onPause() {
        super.onPause()
        TCAgent.onPageEnd(this,"首页banner")
    }

    override fun onResume() {
        super.onResume()
        TCAgent.onPageStart(this,"首页banner")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_campus_hybrid_activity_common_hybrid)

        val title = intent.getStringExtra("TITLE")
        // A missing URL extra is null here and is replaced with an empty string when it is loaded
        // below.
        val url = intent.getStringExtra("URL")
        // An empty or missing TITLE hides the toolbar with GONE, which frees its layout space; any
        // non-empty title sets the text and shows the toolbar.
        if (!TextUtils.isEmpty(title)) {
            (findViewById(R.id.lib_campus_hybrid_activity_common_hybrid_tool_bar) as ToolbarView).setTitle(title)
            (findViewById(R.id.lib_campus_hybrid_activity_common_hybrid_tool_bar) as ToolbarView).visibility = View.VISIBLE
        } else {
            (findViewById(R.id.lib_campus_hybrid_activity_common_hybrid_tool_bar) as ToolbarView).visibility = View.GONE
        }
        (findViewById(R.id.lib_campus_hybrid_activity_common_hybrid_web_view) as CommonHybridView).loadUrl(url ?: "")
        (findViewById(R.id.lib_campus_hybrid_activity_common_hybrid_web_view) as CommonHybridView).setCallback(object : HybridInfoCallback() {
            override fun onProgress(newProgress: Int) {
                super.onProgress(newProgress)
                // Hides the bar with INVISIBLE at 100; any lower value, such as 65, shows it with
                // progress 65.
                if (newProgress == 100) {
                    (findViewById(R.id.lib_campus_hybrid_activity_common_hybrid_progress) as ProgressBar).visibility = View.INVISIBLE
                } else {
                    (findViewById(R.id.lib_campus_hybrid_activity_common_hybrid_progress) as ProgressBar).visibility = View.VISIBLE
                    (findViewById(R.id.lib_campus_hybrid_activity_common_hybrid_progress) as ProgressBar).progress = newProgress
                }
            }
        })
    }


}
