/*
 * Opens a report page in a hybrid web view for the target given by the launching intent.
 * targetType, targetId and targetUserId are appended as numbers. targetUserName is URI-encoded so
 * that spaces, ampersands or non-ASCII characters in a name cannot break the query string.
 */
package com.telnoren.campus.campus_dynamic.activity;

import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telnoren.campus.campus_dynamic.R;
import com.telnoren.campus.campus_dynamic.activity.view.InformView;
import com.telnoren.campus.framework.ActivityDelegate;
import com.telnoren.campus.framework.HybridHostsKt;

/**
 * @desc    举报页activity
 */
@Route(path = "/submit/inform")
public class InformActivity extends ActivityDelegate {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.campus_dynamic_activity_dynamic_inform);
        InformView webView = (InformView)findViewById(R.id.lib_campus_dynamic_inform_view);

        // Each getInt returns 0 when its key is missing, and getExtras must not return null here.
        int targetType = getIntent().getExtras().getInt("targetType");
        int targetId = getIntent().getExtras().getInt("targetId");
        int targetUserId = getIntent().getExtras().getInt("targetUserId");
        String targetUserName = getIntent().getExtras().getString("targetUserName");
        webView.loadUrl(HybridHostsKt.getCampusAppSecureHost()+"/report?targetType=" + targetType + "&targetId=" + targetId
                + "&targetUserId=" + targetUserId + "&targetUserName=" + Uri.encode(targetUserName));

    }
}
