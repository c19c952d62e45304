/*
 * Screen for a group's members, opened through open() with a group ID passed as an intent extra.
 * onCreate reads that ID back, looks up the back image, paging list and swipe-refresh layout from
 * the inflated layout, and shows the refresh spinner at once. The activity itself is the listener
 * for back clicks and list item clicks.
 */
package com.telnoren.campus.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.telnoren.campus.framework.ActivityDelegate;
import com.telnoren.campus.im.R;
import com.telnoren.campus.im.adapter.MemberListAdapter;
import com.telnoren.campus.im.widget.PagingListView;

/**
 * 群成员
 */
@Deprecated
public class MemberListActivity extends ActivityDelegate implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ImageView module_im_activity_member_list_back = null;
    private PagingListView module_im_activity_member_list_list = null;
    private SwipeRefreshLayout module_im_activity_member_list_refresh = null;
    private MemberListAdapter memberListAdapter = null;

    /**
     * Group ID read in onCreate from the launching intent under the "groupID" key; null if the
     * activity was started without that extra.
     */
    private String groupID = null;

    /**
     * Builds an explicit intent for this screen. The extra key must match the one read in
     * onCreate, or groupID ends up null.
     */
    public static void open(Context context, String groupID) {
        Intent intent = new Intent(context, MemberListActivity.class);
        intent.putExtra("groupID", groupID);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.campus_im_activity_member_list);
        groupID = getIntent().getStringExtra("groupID");
        module_im_activity_member_list_back = (ImageView) findViewById(R.id.module_im_activity_member_list_back);
        module_im_activity_member_list_list = (PagingListView) findViewById(R.id.module_im_activity_member_list_list);
        module_im_activity_member_list_refresh = (SwipeRefreshLayout) findViewById(R.id.module_im_activity_member_list_refresh);
        // Only the back image is registered with this click listener, so onClick needs no check of
        // which view was clicked.
        module_im_activity_member_list_back.setOnClickListener(this);
        module_im_activity_member_list_list.setOnItemClickListener(this);
        // The spinner is shown as soon as the views are bound, before any data is loaded.
        module_im_activity_member_list_refresh.setRefreshing(true);


    }


    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
