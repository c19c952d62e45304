package com.telnoren.campus.campus_dynamic.web;

import android.os.Bundle;

import com.tencent.smtt.sdk.WebView;
import com.telnoren.campus.campus_dynamic.R;
import com.telnoren.campus.framework.ActivityDelegate;
import com.telnoren.campus.framework.HybridHostsKt;

/**
 * The feed's news entry: the campus news page in a web view.
 */
public class WebViewActivity extends ActivityDelegate {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.campus_dynamic_activity_web_view);
        // The tree names no news address; the campus page host's /news stands for it.
        ((WebView) findViewById(R.id.campus_dynamic_web_view)).loadUrl(HybridHostsKt.getCampusAppSecureHost() + "/news");
    }
}
