/*
 * Shows one of two portal settings pages in a hybrid web view, chosen by the TYPE extra, and
 * mirrors the load progress on a progress bar. onCreate inflates the layout first, because every
 * findViewById lookup and getWebView depend on it. It then picks the page URL and toolbar title,
 * and finally installs the progress callback. getWebView exposes the same view to the
 * HybridActivityDelegate base.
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
import com.telnoren.campus.hybrid.R
import com.telnoren.campus.hybrid.view.AboutUsHybridView
import com.telnoren.campus.framework.portalHost

@Route(path = "/hybrid/about_us")
class AboutUsHybridActivity : HybridActivityDelegate() {
    override fun getWebView(): HybridWebView {
        return findViewById(R.id.lib_campus_hybrid_activity_about_us_hybrid_view) as AboutUsHybridView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_campus_hybrid_activity_about_us_hybrid)
        val bundle = intent.extras
        // TYPE is expected: the extras are asserted non-null, and a missing key gives getInt's
        // default of 0, which matches neither branch, so no page loads and no title is set.
        val i = bundle!!.getInt("TYPE")
        when (i) {
            1 -> {
                //联系我们
                (findViewById(R.id.lib_campus_hybrid_activity_about_us_hybrid_view) as AboutUsHybridView).loadUrl("$portalHost/setting/contact")
                (findViewById(R.id.lib_campus_hybrid_activity_about_us_toolbar) as ToolbarView).setTitle("联系我们")

            }
            2 -> {
                //关于我们
                (findViewById(R.id.lib_campus_hybrid_activity_about_us_hybrid_view) as AboutUsHybridView).loadUrl("$portalHost/setting/about")
                (findViewById(R.id.lib_campus_hybrid_activity_about_us_toolbar) as ToolbarView).setTitle("关于我们")
            }
        }
        (findViewById(R.id.lib_campus_hybrid_activity_about_us_hybrid_view) as AboutUsHybridView).setCallback(object : HybridInfoCallback() {
            override fun onProgress(newProgress: Int) {
                super.onProgress(newProgress)
                // At 100 the bar is hidden but keeps its layout space (INVISIBLE); any lower
                // value, such as 40, shows it with progress set to 40.
                if (newProgress == 100) {
                    (findViewById(R.id.lib_campus_hybrid_activity_about_us_progress) as ProgressBar).visibility = View.INVISIBLE
                } else {
                    (findViewById(R.id.lib_campus_hybrid_activity_about_us_progress) as ProgressBar).visibility = View.VISIBLE
                    (findViewById(R.id.lib_campus_hybrid_activity_about_us_progress) as ProgressBar).progress = newProgress
                }
            }
        })
    }

    /**
     * Finishes without calling super, so any back handling in the superclass is skipped.
     */
    override fun onBackPressed() {
        finish()
    }
}
