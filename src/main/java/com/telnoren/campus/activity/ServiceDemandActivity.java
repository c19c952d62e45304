/*
 * Shows the current user's orders in a list that a filter screen can narrow. onCreate wires the
 * views, sets every filter to its all-code and loads at once; pull-to-refresh and a returned
 * filter both run getUserOrderList again. The filter lives in mScreenBean, which is sent to the
 * screen route with request code 100 and read back from its result, and each load maps its three
 * codes onto the request.
 */
package com.telnoren.campus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tianpeng.client.tina.Tina;
import com.tianpeng.client.tina.TinaException;
import com.tianpeng.client.tina.callback.TinaSingleCacheCallBack;
import com.telnoren.campus.R;
import com.telnoren.campus.adapter.ServiceDemandAdapter;
import com.telnoren.campus.framework.user.User;
import com.telnoren.campus.framework.view.ToolbarView;
import com.telnoren.campus.task.userOrderList.UserOrderListGet;

import java.util.ArrayList;

/**
 * 订单列表
 */

@Route(path = "/service/demand/picture")
public class ServiceDemandActivity extends AppCompatActivity {

    private ListView mList;
    private TextView mScreen;
    private SwipeRefreshLayout mSwipeRefresh;
    private TextView mDefault;
    private ServiceDemandAdapter mServiceDemandAdapter;
    private ScreenBean mScreenBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_demand);
        ButterKnife.bind(this);
        ToolbarView toolbarView = findViewById(R.id.integral);
        toolbarView.setTitle("订单列表");
        mList = findViewById(R.id.service_demand_list);
        mScreen = findViewById(R.id.service_demand_screen);
        mSwipeRefresh = findViewById(R.id.service_demand_swipe);
        mDefault = findViewById(R.id.service_demand_default);


        // Starts empty; getUserOrderList fills it through setData once the server answers.
        mServiceDemandAdapter = new ServiceDemandAdapter(this, new ArrayList<>());
        mList.setAdapter(mServiceDemandAdapter);

        // Argument order is transaction type, order status, issue time, as in the constructor, so
        // all three start at their all-code 0.
        mScreenBean = new ScreenBean(ScreenBean.TYPE_ALL, ScreenBean.STATUS_ALL, ScreenBean.ISSUE_TIME_ALL);

        getUserOrderList();
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUserOrderList();
            }
        });
        mScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra key and request code 100 must match what ServiceDemandScreenActivity
                // reads and what onActivityResult checks.
                ARouter.getInstance().build("/service/demand/screen")
                        .withSerializable("mScreenBean", mScreenBean)
                        .navigation(ServiceDemandActivity.this, 100);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // Only result code 200, which the filter screen's confirm button sets, leads to
                // unpacking a bean; any other result skips it, so the old filter and list stay.
                if (resultCode == 200) {
                    mScreenBean = (ScreenBean) data.getExtras().getSerializable("mScreenBean");
                    getUserOrderList();
                }
                break;
         }
    }

    /**
     * Loads the first page of orders for the logged-in user with the current filter and hands it
     * to the adapter. The spinner is turned on here and off in both the success and failure
     * callbacks.
     */
    public void getUserOrderList() {
        mSwipeRefresh.setRefreshing(true);
        UserOrderListGet.Request userOrderListGet = new UserOrderListGet.Request();
        // The stored user id is parsed here, so a non-numeric id makes Integer.valueOf throw
        // before any request goes out.
        userOrderListGet.userId = Integer.valueOf(User.getInstance().getUserInfo().getUserId());
        // Field names differ between bean and request: releaseType becomes issueTime,
        // transactionType becomes type and orderType becomes status.
        userOrderListGet.issueTime = mScreenBean.getReleaseType();
        userOrderListGet.type = mScreenBean.getTransactionType();
        userOrderListGet.status = mScreenBean.getOrderType();
        // A single page of up to 100 with no total count, so orders past the hundredth are never
        // shown.
        userOrderListGet.pageNo = 1;
        userOrderListGet.pageSize = 100;
        userOrderListGet.countTotal = false;
        Tina.build().call(userOrderListGet)
                .callBack(new TinaSingleCacheCallBack<UserOrderListGet>() {
                    @Override
                    public void onSuccess(UserOrderListGet userOrderListGet) {
                        mServiceDemandAdapter.setData(userOrderListGet.data);
                        mServiceDemandAdapter.notifyDataSetChanged();
                        // An empty result shows the placeholder text instead of a blank list.
                        mDefault.setVisibility(userOrderListGet.data.size() == 0 ? View.VISIBLE : View.GONE);
                        if (mSwipeRefresh != null) {
                            mSwipeRefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onCache(UserOrderListGet userOrderListGet) {
                        Log.e("tag", "onCache: " + userOrderListGet);
                    }

                    @Override
                    public void onFail(TinaException e) {
                        // On failure the placeholder is shown, but the adapter keeps whatever it
                        // last held.
                        mDefault.setVisibility(View.VISIBLE);
                        Log.e("tag", "onCache: " + e);
                        if (mSwipeRefresh != null) {
                            mSwipeRefresh.setRefreshing(false);
                        }
                    }
                }).request();
    }
}
