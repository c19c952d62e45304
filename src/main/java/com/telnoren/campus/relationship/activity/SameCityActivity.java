/*
 * Shows a paged, pull-to-refresh list of strangers in the same city, fetched ten at a time, and
 * lets the user open a person's page or send them a friend request. Each page comes from
 * obtainStrangerList, which is started at launch, by a swipe refresh, by scrolling to the last
 * row, and by an ApplyEvent from EventBus. pageIndex, isMore and isLoading are shared by all of
 * these triggers to decide which page to ask for and whether to ask at all. Results are appended
 * to personInfos, which SameCityAdapter renders inside a WrapperAdapter that adds a load-more
 * footer.
 */
package com.telnoren.campus.relationship.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tianpeng.client.tina.Tina;
import com.tianpeng.client.tina.TinaException;
import com.tianpeng.client.tina.callback.TinaSingleCallBack;
import com.telnoren.campus.contacts.listZcStrangerInCity.ListZcStrangerInCityGet;
import com.telnoren.campus.contacts.listZcStrangerInCity.StrangerInCity;
import com.telnoren.campus.contacts.saveZcFriendRequest.SaveZcFriendRequestPost;
import com.telnoren.campus.framework.ActivityDelegate;
import com.telnoren.campus.framework.util.ToastUtils;
import com.telnoren.campus.framework.view.ToolbarView;
import com.telnoren.campus.relationship.R;
import com.telnoren.campus.relationship.adapter.SameCityAdapter;
import com.telnoren.campus.relationship.adapter.WrapperAdapter;
import com.telnoren.campus.relationship.event.ApplyEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/relationship/sameCity")
public class SameCityActivity extends ActivityDelegate implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout refreshLayout;
    private WrapperAdapter wrapperAdapter;
    private SameCityAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager manager;
    private List<StrangerInCity> personInfos;
    private LinearLayout noneLinear;
    /**
     * Next page number to request, starting at 1. It is incremented only after a non-empty page
     * arrives, and reset to 1 by a refresh or an ApplyEvent.
     */
    private int pageIndex = 1;
    /**
     * Set while a scroll-triggered load is in flight so that further scroll callbacks don't start
     * duplicate requests. Both request callbacks clear it.
     */
    private boolean isLoading;
    /**
     * Becomes false once a page returns fewer than 10 items or none. That stops scroll loading and
     * switches the footer to its no-more text.
     */
    private boolean isMore = true;

    private TextView loadMoreTv;
    private ProgressBar loadMoreProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_campus_relationship_activity_same_city);
        ARouter.getInstance().inject(this);
        // Paired with the unregister in onDestroy, and required for onEvent to receive ApplyEvent.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {

        ((ToolbarView) findViewById(R.id.same_city_toolBar)).setTitle("同城");
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.same_city_swipe);
        refreshLayout.setOnRefreshListener(this);
        // The spinner is shown for the first load, so onSuccess sees isRefreshing true and clears
        // the list before filling it.
        refreshLayout.setRefreshing(true);
        refreshLayout.setColorSchemeResources(R.color.lib_campus_relationship_fecf2f);
        recyclerView = (RecyclerView) findViewById(R.id.same_city_recycler);
        manager = new LinearLayoutManager(this);
        personInfos = new ArrayList<>();
        recyclerView.setLayoutManager(manager);
        adapter = new SameCityAdapter(this, personInfos);
        // personInfos is shared by reference with the adapter, so later code changes the list and
        // then notifies wrapperAdapter.
        wrapperAdapter = new WrapperAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);

        adapter.setItemListener(new SameCityAdapter.SameCityItemClickListener() {
            @Override
            public void itemClick(int position) {
                // The adapter position is used directly as an index into personInfos.
                ARouter.getInstance().build("/relationship/personalPage")
                        .withString("userId", String.valueOf(personInfos.get(position).userId))
                        .navigation();
            }

            @Override
            public void addClick(int position) {
                addFriend(personInfos.get(position).userId, position);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = manager.findLastVisibleItemPosition();
                // Triggers when the last visible row is the inner adapter's last item. For
                // example, with 10 rows loaded, row 9 becoming visible requests the next page.
                if (lastVisibleItem + 1 == adapter.getItemCount()) {
                    // A load is skipped while pull-to-refresh is running or another load is in
                    // progress. It is also skipped once the last page has been seen.
                    if (!refreshLayout.isRefreshing() && !isLoading) {
                        if (isMore) {
                            isLoading = true;
                            obtainStrangerList();
                        }
                    }
                }
            }
        });
        // First load, requesting page 1.
        obtainStrangerList();

        noneLinear = (LinearLayout) findViewById(R.id.relationship_friend_none_linear);
        ((TextView) findViewById(R.id.relationship_none_tv)).setText("初来乍到，还没有同城好友？");
        TextView tvAdd = (TextView) findViewById(R.id.relationship_add_tv);
        tvAdd.setText("去大厅拓展人脉");
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The footer holds the progress bar and text that onSuccess switches between the loading
        // and no-more states.
        View loadMore = LayoutInflater.from(this).inflate(R.layout.lib_campus_relationship_item_load_more,null);
        loadMoreTv = (TextView) loadMore.findViewById(R.id.load_more_tv);
        loadMoreProgress = (ProgressBar) loadMore.findViewById(R.id.load_more_progress);
        wrapperAdapter.addFooterView(loadMore);
    }

    /**
     * Requests page pageIndex with a page size of 10; the callbacks update the list, the paging
     * flags and the footer.
     */
    private void obtainStrangerList() {
        ListZcStrangerInCityGet.Request request = new ListZcStrangerInCityGet.Request();
        request.currentPage = pageIndex;
        request.pageSize = 10;
        Tina.build().call(request).callBack(new TinaSingleCallBack<ListZcStrangerInCityGet>() {
            @Override
            public void onSuccess(ListZcStrangerInCityGet listZcStrangerInCityGet) {
                // A running refresh spinner marks a reload from page 1. Old rows are cleared only
                // now that the response has arrived, so the list stays on screen during the
                // reload.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                    personInfos.clear();
                }
                if (listZcStrangerInCityGet != null && listZcStrangerInCityGet.list != null && !listZcStrangerInCityGet.list.isEmpty()) {
                    noneLinear.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    pageIndex++;
                    // A short page is treated as the last one. For example, 7 items on page 3 sets
                    // isMore false, with pageIndex already advanced to 4.
                    if(listZcStrangerInCityGet.list.size() < 10){
                        isMore = false;
                    }
                    for (StrangerInCity strangerInCity : listZcStrangerInCityGet.list) {
                        personInfos.add(strangerInCity);
                    }
                } else {
                    // An empty first page shows the empty-state placeholder instead of the list.
                    // An empty later page only stops paging.
                    if (pageIndex == 1) {
                        noneLinear.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    isMore = false;
                }
                if(isMore) {
                    loadMoreProgress.setVisibility(View.VISIBLE);
                    loadMoreTv.setText("努力加载中...");
                } else {
                    loadMoreProgress.setVisibility(View.GONE);
                    loadMoreTv.setText("暂无更多~");
                }
                wrapperAdapter.notifyDataSetChanged();
                isLoading = false;
            }

            @Override
            public void onFail(TinaException e) {
                isLoading = false;
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // Error code 1 gets a fixed no-network toast; any other failure shows the error
                // message carried by the exception.
                if (e.getCode() == 1) {
                    ToastUtils.show(SameCityActivity.this, "无网络连接，请连接网络后重试");
                } else {
                    ToastUtils.show(SameCityActivity.this, e.getErrorMsg());
                }
            }
        }).request();
    }

    /**
     * Sends a friend request for userId. position is the row in personInfos to mark as applied on
     * success.
     */
    private void addFriend(Integer userId, final int position) {
        SaveZcFriendRequestPost.Request request = new SaveZcFriendRequestPost.Request();
        request.friendId = userId;
        Tina.build().call(request).callBack(new TinaSingleCallBack<SaveZcFriendRequestPost>() {
            @Override
            public void onSuccess(SaveZcFriendRequestPost saveZcFriendRequestPost) {
                if (saveZcFriendRequestPost != null) {
                    if (saveZcFriendRequestPost.success) {
                        // applyState 1 marks the row as already requested, and the adapter redraws
                        // it.
                        personInfos.get(position).applyState = 1;
                        wrapperAdapter.notifyDataSetChanged();
                        ToastUtils.show(SameCityActivity.this, "发送好友请求成功");
                    } else {
                        ToastUtils.show(SameCityActivity.this, "发送好友请求失败，请稍后再试");
                    }
                } else {
                    ToastUtils.show(SameCityActivity.this, "发送好友请求失败，请稍后再试");
                }
            }

            @Override
            public void onFail(TinaException e) {
                ToastUtils.show(SameCityActivity.this, "发送好友请求失败，请稍后再试");
            }
        }).request();
    }

    @Override
    public void onRefresh() {
        // Resets paging without clearing the list. onSuccess clears it because the refresh spinner
        // is showing.
        pageIndex = 1;
        isMore = true;
        obtainStrangerList();
    }

    @Subscribe
    public void onEvent(ApplyEvent event) {
        // Clears the rows at once and reloads from page 1 without the spinner. onSuccess therefore
        // does not clear again and appends to the emptied list.
        if (!personInfos.isEmpty())
            personInfos.clear();
        wrapperAdapter.notifyDataSetChanged();
        pageIndex = 1;
        isMore = true;
        obtainStrangerList();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
