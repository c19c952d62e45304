/*
 * Shows the user's own trend entries as a paged list, with pull-to-refresh and an empty-state
 * view. The shared page field tracks which page was last requested. Pull-to-refresh and a tap on
 * the empty view reset it to 1 and reload through obtainDynamicList, which replaces the adapter
 * contents and toggles the empty view against the list. The adapter's click listener advances page
 * and calls obtainDynamicListNext, which appends results. Every request asks for 10 items per
 * page.
 */
package com.telnoren.campus.member_center.activity

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.tianpeng.client.tina.Tina
import com.tianpeng.client.tina.TinaException
import com.tianpeng.client.tina.callback.TinaEndCallBack
import com.tianpeng.client.tina.callback.TinaSingleCallBack
import com.tianpeng.client.tina.callback.TinaStartCallBack
import com.telnoren.campus.community.listZcSelfTrendAction.ListZcSelfTrendActionGet
import com.telnoren.campus.framework.ActivityDelegate
import com.telnoren.campus.framework.view.ToolbarView
import com.telnoren.campus.member_center.R
import com.telnoren.campus.member_center.activity.adapter.DynamicListAdapter

@Route(path = "/mine/dynamic_list")
class DynamicListActivity : ActivityDelegate() {

    private lateinit var dynamicListAdapter: DynamicListAdapter
    /**
     * Page numbers start at 1. A reload resets the value to 1, and each load-more request
     * increments it before the request is sent.
     */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_campus_member_center_activity_dynamic_list)

        findViewById<SwipeRefreshLayout>(R.id.lib_campus_member_center_refresh_view)
                .setColorSchemeColors(resources.getColor(R.color.lib_campus_framework_colorAccent))

        // The title comes from the "TITLE" extra and falls back to an empty string.
        var title = intent.extras.getString("TITLE", "")

        findViewById<ToolbarView>(R.id.lib_campus_member_center_tool_bar).setTitle(title)

        // The adapter starts with an empty list and is filled by the first request below.
        dynamicListAdapter = DynamicListAdapter(this, arrayListOf())

        findViewById<RecyclerView>(R.id.lib_campus_member_center_recycler_view).apply {
            layoutManager = LinearLayoutManager(this@DynamicListActivity)
            adapter = dynamicListAdapter
        }

        // The first page is requested right away, and its start callback shows the refresh
        // spinner.
        obtainDynamicList(page)

        findViewById<SwipeRefreshLayout>(R.id.lib_campus_member_center_refresh_view)
                .setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                    override fun onRefresh() {
                        page = 1
                        obtainDynamicList(page)
                    }
                })

        // The adapter triggers this listener to load more. The next page number is committed
        // before the request, so page 1 becomes 2 and page 2 is then fetched.
        dynamicListAdapter.setOnClickListener {
            page += 1
            obtainDynamicListNext(page)
        }

        // Tapping the empty view retries from the first page, the same way a pull-to-refresh does.
        findViewById<View>(R.id.lib_campus_member_center_empty_view).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                page = 1
                obtainDynamicList(page)
            }
        })
    }

    /**
     * Replaces the list with the requested page. A non-empty result shows the list and hides the
     * empty view. A null or empty result, or any failure, does the reverse.
     */
    private fun obtainDynamicList(page: Int) {
        Tina.build().call(ListZcSelfTrendActionGet.Request().apply {
            this.pageNo = page
            this.pageSize = 10
        }).callBack(object : TinaSingleCallBack<ListZcSelfTrendActionGet> {

            override fun onSuccess(result: ListZcSelfTrendActionGet?) {
                var dataList = result?.data
                if (dataList != null && dataList.isNotEmpty()) {
                    findViewById<View>(R.id.lib_campus_member_center_empty_view).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.lib_campus_member_center_recycler_view).visibility = View.VISIBLE
                    dynamicListAdapter.refresh(dataList)
                } else {
                    findViewById<View>(R.id.lib_campus_member_center_empty_view).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.lib_campus_member_center_recycler_view).visibility = View.GONE
                }
            }

            override fun onFail(e: TinaException?) {
                findViewById<View>(R.id.lib_campus_member_center_empty_view).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.lib_campus_member_center_recycler_view).visibility = View.GONE
            }
        }).startCallBack(object : TinaStartCallBack {
            // Turns the spinner on only when it is not already showing. A pull gesture has usually
            // started it already, and a button or initial load has not.
            override fun start() {
                var refreshView = findViewById<SwipeRefreshLayout>(R.id.lib_campus_member_center_refresh_view)
                if (!refreshView.isRefreshing) {
                    refreshView.isRefreshing = true
                }
            }
        }).endCallBack(object : TinaEndCallBack {
            // Stops the spinner once the request finishes, whether it succeeded or failed.
            override fun end() {
                var refreshView = findViewById<SwipeRefreshLayout>(R.id.lib_campus_member_center_refresh_view)
                if (refreshView.isRefreshing) {
                    refreshView.isRefreshing = false
                }
            }

        }).request()
    }


    /**
     * Appends a further page to the adapter, with no spinner and no change to empty-view
     * visibility.
     */
    private fun obtainDynamicListNext(page: Int) {
        Tina.build().call(ListZcSelfTrendActionGet.Request().apply {
            this.pageNo = page
            this.pageSize = 10
        }).callBack(object : TinaSingleCallBack<ListZcSelfTrendActionGet> {
            override fun onSuccess(result: ListZcSelfTrendActionGet?) {
                // The data may be null here, so the adapter's load method receives whatever the
                // response carries, null included.
                dynamicListAdapter.load(result?.data)
            }

            // A failed load-more is ignored. The list stays as it is, and page keeps its
            // incremented value.
            override fun onFail(e: TinaException?) {
            }
        }).request()
    }
}
