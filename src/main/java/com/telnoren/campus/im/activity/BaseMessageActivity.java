/*
 * Base list screen for paged push messages: it wires a back button, pull-to-refresh and a
 * PagingListView, and leaves the data work to subclasses. Subclasses supply the title, attach
 * their adapter in fillListView and load a page in obtainData. They call endPaging when no more
 * rows come and closeRefreshing when a request ends. Pages start at 1: a refresh restarts from
 * page 1, and scrolling asks for the next page.
 */
package com.telnoren.campus.im.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.telnoren.campus.framework.ActivityDelegate;
import com.telnoren.campus.framework.sp.PushProvider;
import com.telnoren.campus.im.R;
import com.telnoren.campus.im.widget.PagingListView;

public abstract class BaseMessageActivity extends ActivityDelegate implements View.OnClickListener {

    private ImageView campus_im_message_back = null;
    private TextView campus_im_message_title = null;
    private SwipeRefreshLayout campus_im_message_refresh = null;
    private PagingListView campus_im_message_listview = null;

    protected PushProvider pushProvider = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.campus_im_activity_message_list);
        // Created before any fetch because subclasses clear unread counts through it on page 1.
        pushProvider = new PushProvider(this);
        campus_im_message_back = (ImageView) findViewById(R.id.campus_im_message_back);
        campus_im_message_title = (TextView) findViewById(R.id.campus_im_message_title);
        campus_im_message_refresh = (SwipeRefreshLayout) findViewById(R.id.campus_im_message_refresh);
        campus_im_message_refresh.setColorSchemeResources(com.telnoren.campus.framework.R.color.lib_campus_framework_colorAccent);
        campus_im_message_listview = (PagingListView) findViewById(R.id.campus_im_message_listview);
        campus_im_message_listview.reset(10, 1);

        campus_im_message_title.setText(getMessageTitle());
        // Only the back button uses this listener, so onClick always finishes.
        campus_im_message_back.setOnClickListener(this);

        campus_im_message_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The paging state is reset with the startup arguments before page 1 is fetched
                // again.
                campus_im_message_listview.reset(10, 1);
                obtainData(1);
            }
        });

        campus_im_message_listview.setAppendItemListener(new PagingListView.IAppendItemListener() {
            @Override
            public void onAppending(ListAdapter adapter, int nextPageNo) {
                obtainData(nextPageNo);
            }
        });

        // fillListView creates the adapter and the list that obtainData's callbacks write to, so
        // the first fetch must come after it.
        fillListView(campus_im_message_listview);
        obtainData(1);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    public abstract void obtainData(final int pageNo);

    public abstract String getMessageTitle();

    public abstract void fillListView(PagingListView campus_im_message_listview);

    public void endPaging() {
        campus_im_message_listview.overAppend();
    }

    protected void closeRefreshing() {
        campus_im_message_refresh.setRefreshing(false);
    }
}
