/*
 * Shows a CampusWebView as the activity's only content view, loading the pub path under
 * testPageHost as soon as the activity is created.
 */
package com.telnoren.campus

import android.os.Bundle

import com.telnoren.campus.framework.ActivityDelegate
import com.telnoren.campus.web.CampusWebView
import com.telnoren.campus.framework.testPageHost

class HybridActivity : ActivityDelegate() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val wv = CampusWebView(this)
        wv.loadUrl("$testPageHost/pub")
        setContentView(wv)
    }
}
