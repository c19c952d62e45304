package com.telnoren.campus

import android.os.Bundle

import com.telnoren.campus.framework.ActivityDelegate
import com.telnoren.campus.web.CampusWebView

class HybridActivity : ActivityDelegate() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The web view is created here and becomes the whole screen's content.
        val wv = CampusWebView(this)
        wv.loadUrl("http://172.31.22.11:3110/pub")
        setContentView(wv)
    }
}
