/*
 * Lets the user pick one service from a paged list and hands the choice back through a static
 * callback. open() stores the caller's ICallback and starts the screen. onCreate wires the views
 * in init() and then loads page one through initData(). obtainData() sends a page request: its
 * success handler fills the shared datas list, which the adapter reads directly, and its end
 * handler toggles the empty view and stops the refresh spinner. Tapping a row reports that item
 * and closes the screen.
 */
package com.telnoren.campus.publish.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.tianpeng.client.tina.Tina;
import com.tianpeng.client.tina.TinaException;
import com.tianpeng.client.tina.callback.TinaEndCallBack;
import com.tianpeng.client.tina.callback.TinaSingleCallBack;
import com.tianpeng.client.tina.callback.TinaStartCallBack;
import com.telnoren.campus.community.listZcTrendUserService.ListZcTrendUserServiceGet;
import com.telnoren.campus.community.listZcTrendUserService.ServiceDataUser;
import com.telnoren.campus.framework.ActivityDelegate;
import com.telnoren.campus.publish.R;
import com.telnoren.campus.publish.adapter.ServerSelectorAdapter;
import com.telnoren.campus.publish.widget.PagingListView;

import java.util.ArrayList;
import java.util.List;

public class ServerSelectorActivity extends ActivityDelegate {

    /**
     * Static so that open() can set it before the activity exists; nothing here clears it, so it
     * stays set after this screen finishes until open() is called again.
     */
    private static ICallback callback = null;
    private LinearLayout campus_publish_server_selector_empty = null;
    private PagingListView campus_publish_server_selector_listview = null;
    private SwipeRefreshLayout campus_publish_server_selector_refresh = null;
    private List<ServiceDataUser> datas = null;
    private ServerSelectorAdapter adapter = null;

    public static void open(Context context, ICallback callback) {
        ServerSelectorActivity.callback = callback;
        context.startActivity(new Intent(context, ServerSelectorActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.campus_publish_activity_server_selector);

        init();
        initData();
    }

    private void init() {
        findViewById(R.id.campus_publish_server_selector_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        campus_publish_server_selector_empty = (LinearLayout) findViewById(R.id.campus_publish_server_selector_empty);
        campus_publish_server_selector_refresh = (SwipeRefreshLayout) findViewById(R.id.campus_publish_server_selector_refresh);
        campus_publish_server_selector_refresh.setColorSchemeResources(com.telnoren.campus.framework.R.color.lib_campus_framework_colorAccent);
        campus_publish_server_selector_listview = (PagingListView) findViewById(R.id.campus_publish_server_selector_listview);
        datas = new ArrayList<>();
        // The adapter keeps this same list, so rows change by adding to or clearing datas and then
        // calling notifyDataSetChanged().
        adapter = new ServerSelectorAdapter(this, datas);
        campus_publish_server_selector_listview.setAdapter(adapter);
        campus_publish_server_selector_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null callback still closes the screen, just without reporting a choice.
                if (callback != null) {
                    callback.onSelected((ServiceDataUser) parent.getItemAtPosition(position));
                }
                finish();
            }
        });
        // A pull-to-refresh restarts from page one and drops every row loaded so far.
        campus_publish_server_selector_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        // Called with 10 and 1, the same page size and first page number that obtainData sends.
        campus_publish_server_selector_listview.reset(10, 1);
    }

    private void initData() {
        // Clearing and notifying first empties the list on screen while the request is in flight.
        datas.clear();
        adapter.notifyDataSetChanged();
        obtainData(1);
    }

    private void obtainData(final int pageNo) {
        ListZcTrendUserServiceGet.Request request = new ListZcTrendUserServiceGet.Request();
        request.pageNo = pageNo;
        request.pageSize = 10;
        Tina.build().startCallBack(new TinaStartCallBack() {
            @Override
            public void start() {

            }
        }).callBack(new TinaSingleCallBack<ListZcTrendUserServiceGet>() {
            @Override
            public void onSuccess(ListZcTrendUserServiceGet serverListGet) {
                if (serverListGet == null || serverListGet.data == null || serverListGet.data.isEmpty()) {
                    // A null or empty page tells the paging list there is nothing more to append,
                    // and datas is left as it was.
                    campus_publish_server_selector_listview.overAppend();
                } else {
                    // The reply arrives asynchronously, so page one clears the list again here; if
                    // two refreshes overlap, the second reply replaces the first instead of being
                    // appended to it.
                    if (pageNo <= 1) {
                        datas.clear();
                    }
                    datas.addAll(serverListGet.data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(TinaException e) {
            }
        }).endCallBack(new TinaEndCallBack() {
            @Override
            public void end() {
                // Visibility is decided from datas once the request ends, so a first page with no
                // rows shows the empty view.
                if (datas.isEmpty()) {
                    campus_publish_server_selector_empty.setVisibility(View.VISIBLE);
                } else {
                    campus_publish_server_selector_empty.setVisibility(View.GONE);
                }
                campus_publish_server_selector_refresh.setRefreshing(false);
            }
        }).call(request).request();
    }

    public interface ICallback {
        void onSelected(ServiceDataUser serviceUser);
    }
}
