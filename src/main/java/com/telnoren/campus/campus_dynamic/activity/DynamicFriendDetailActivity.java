/*
 * Shows a friend-making post's detail in a hybrid web view. onCreate reads the trend id from the
 * TASK_ID extra and loads the friend page on the secure campus host with that id as the trendId
 * query parameter. It hides the menu button and wires the left button to onBackPressed. Loading
 * progress drives a progress bar that hides at 100.
 */
package com.telnoren.campus.campus_dynamic.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.hydra.hybrid_web.HybridInfoCallback;
import com.telnoren.campus.campus_dynamic.R;
import com.telnoren.campus.campus_dynamic.activity.view.DynamicFriendDetailView;
import com.telnoren.campus.framework.ActivityDelegate;
import com.telnoren.campus.framework.HybridHostsKt;

/**
 * @desc   交友详情activity
 */
@Route(path = "/dynamic/dynamic_friend_detail")
public class DynamicFriendDetailActivity extends ActivityDelegate {

    private DynamicFriendDetailView webView = null;
    private ProgressBar mProgress;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.campus_dynamic_activity_dynamic_friend_detail);
        webView = (DynamicFriendDetailView)findViewById(R.id.lib_campus_dynamic_friend_detail_view);
        // The id arrives under TASK_ID but is sent as trendId; a missing key yields 0.
        int trendId = getIntent().getExtras().getInt("TASK_ID");
        webView.loadUrl(HybridHostsKt.getCampusAppSecureHost()+"/friend?trendId="+trendId);
        ((TextView)findViewById(R.id.dynamic_detail_title)).setText("交友详情");
        findViewById(R.id.dynamic_detail_menu).setVisibility(View.GONE);
        findViewById(R.id.dynamic_detail_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Assigned before setCallback, so onProgress never finds it null.
        mProgress = (ProgressBar) findViewById(R.id.lib_campus_dynamic_friend_detail_progress);
        webView.setCallback(new HybridInfoCallback() {
            @Override
            public void onProgress(int progress) {
                super.onProgress(progress);
                if (progress == 100) {
                    mProgress.setVisibility(View.GONE);
                } else {
                    mProgress.setVisibility(View.VISIBLE);
                    mProgress.setProgress(progress);
                }
            }
        });
    }
}
