/*
 * Shows a dynamic's detail page in a hybrid web view under a native title bar. initView reads
 * TASK_ID and TYPE from the launching intent's extras, so the intent must carry a non-null extras
 * bundle. It loads the secure campus host joined with the ACTIVITY_DETAIL path for those values.
 * The web view's loading progress drives a progress bar, the right menu button calls the page's
 * onRightClick JavaScript function, and the left button and system back walk the web history
 * before closing the activity.
 */
package com.telnoren.campus.campus_dynamic.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.hydra.hybrid_web.HybridInfoCallback;
import com.telnoren.campus.campus_dynamic.R;
import com.telnoren.campus.campus_dynamic.activity.view.DynamicDetailView;
import com.telnoren.campus.framework.ActivityDelegate;
import com.telnoren.campus.framework.HybridHostsKt;
import com.telnoren.campus.framework.arouter.HybridPathKt;

/**
 * @desc   动态详情页activity
 */
@Route(path = "/dynamic/dynamic_detail")
public class DynamicDetailActivity extends ActivityDelegate{


    DynamicDetailView webView;
    private TextView mTitle;
    private ProgressBar mProgress;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.campus_dynamic_activity_dynamic_detail);
        initView();
    }

    private void initView() {
        mProgress = (ProgressBar) findViewById(R.id.dynamic_detail_progress);
        webView = (DynamicDetailView) findViewById(R.id.lib_campus_dynamic_detail_view);
        // getInt returns 0 for a missing key, so an absent id loads the detail path for 0 instead
        // of failing.
        int taskId = getIntent().getExtras().getInt("TASK_ID");
        int type = getIntent().getExtras().getInt("TYPE");
        webView.loadUrl(HybridHostsKt.getCampusAppSecureHost()+HybridPathKt.ACTIVITY_DETAIL(taskId, type));
        webView.setCallback(new HybridInfoCallback() {
            @Override
            public void onProgress(int progress) {
                super.onProgress(progress);
                // The bar is hidden only once loading reports 100; any lower value shows it and
                // moves it to that position.
                if (progress == 100) {
                    mProgress.setVisibility(View.GONE);
                } else {
                    mProgress.setVisibility(View.VISIBLE);
                    mProgress.setProgress(progress);
                }
            }
        });
        mTitle = (TextView) findViewById(R.id.dynamic_detail_title);
        mTitle.setText("动态详情");
        findViewById(R.id.dynamic_detail_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes an empty argument string and no result callback, so the page itself
                // decides what the menu does.
                webView.invokeJavaScript("onRightClick","",null);
            }
        });
        findViewById(R.id.dynamic_detail_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {

        // Back first pops pages inside the web view; the activity finishes only when that history
        // is empty.
        if (webView.canGoBack()) {
            webView.goBack();
            Log.i("tag","true");
        } else {
            Log.i("tag","false");
            finish();
        }

    }

    public void setTitle(String title) {
    }
}
