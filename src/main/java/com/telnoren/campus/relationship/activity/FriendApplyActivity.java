/*
 * Shows friend applications in a paged list and lets the user agree, refuse or open the
 * applicant's page. initView wires the RecyclerView, the adapter callbacks and a scroll listener,
 * then loads page 1. indexPage, isLoading and isMore are shared by the scroll listener and the
 * load callbacks to page in steps of 10. agree and refuse change an item's applyState in place
 * rather than removing the item.
 */
package com.telnoren.campus.relationship.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tianpeng.client.tina.Tina;
import com.tianpeng.client.tina.TinaException;
import com.tianpeng.client.tina.callback.TinaSingleCallBack;
import com.telnoren.campus.contacts.listZcFriendApply.ListFriendApply;
import com.telnoren.campus.contacts.listZcFriendApply.ListZcFriendApplyGet;
import com.telnoren.campus.contacts.saveZcAgreeFriend.SaveZcAgreeFriendPost;
import com.telnoren.campus.contacts.saveZcRefuseFriend.SaveZcRefuseFriendPost;
import com.telnoren.campus.framework.ActivityDelegate;
import com.telnoren.campus.framework.event.push.PushEventFactory;
import com.telnoren.campus.framework.sp.PushProvider;
import com.telnoren.campus.framework.view.ToolbarView;
import com.telnoren.campus.relationship.R;
import com.telnoren.campus.relationship.adapter.FriendApplyAdapter;
import com.telnoren.campus.relationship.event.AddFriendEvent;
import com.telnoren.campus.relationship.event.FinishEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 好友申请
 */
@Route(path = "/relationship/friendApply")
public class FriendApplyActivity extends ActivityDelegate {
    private RecyclerView recyclerView;
    private LinearLayoutManager manager;                // RecyclerView管理者
    private FriendApplyAdapter adapter;                 // Adapter
    private List<ListFriendApply> applyList;
    private boolean isLoading;
    private ProgressBar progressBar;
    private int indexPage = 1;                          // 页码
    private boolean isMore = true;
    private LinearLayout noneLinear;                    // 无数据

    /**
     * Clears the stored friend-apply count before the view is built, so opening the screen resets
     * that count even before any page loads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_campus_relationship_activity_friend_apply);
        ARouter.getInstance().inject(this);
        new PushProvider(this).cleanFriendApplyCount();
        initView();
    }

    private void initView() {
        ((ToolbarView) findViewById(R.id.friend_apply_toolbar)).setTitle("好友申请");
        progressBar = (ProgressBar) findViewById(R.id.friend_apply_progress);
        applyList = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.friend_apply_recycler);
        manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new FriendApplyAdapter(this, applyList);
        recyclerView.setAdapter(adapter);
        // Adapter rows report their position, and each handler indexes applyList with it; this
        // works because the adapter was given this same list instance.
        adapter.setApplyItemClickListener(new FriendApplyAdapter.ApplyItemClickListener() {
            @Override
            public void agreeApply(int position) {
                agree(position);
            }

            @Override
            public void toPersonalPage(int position) {
                ARouter.getInstance().build("/relationship/personalPage").withString("userId", String.valueOf(applyList.get(position).applyUserId)).navigation();
            }

            @Override
            public void refuseApply(int position) {
                refuse(position);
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
                // Requests the next page once the last row is visible: with 10 rows loaded, a last
                // visible index of 9 gives 9 + 1 == 10. isLoading blocks repeats while a request
                // is pending, and isMore stops paging after a short page.
                int lastVisibleItem = manager.findLastVisibleItemPosition();
                if (lastVisibleItem + 1 == adapter.getItemCount()) {
                    if (!isLoading && isMore) {
                        isLoading = true;
                        obtainApplyList();
                    }
                }
            }
        });
        noneLinear = (LinearLayout) findViewById(R.id.relationship_friend_none_linear);
        ((TextView) findViewById(R.id.relationship_none_tv)).setText("暂时没有好友申请");
        TextView tvAdd = (TextView) findViewById(R.id.relationship_add_tv);
        tvAdd.setText("去大厅拓展人脉");
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts FinishEvent on the default EventBus before closing, so subscribers can
                // react to the same tap.
                EventBus.getDefault().post(new FinishEvent());
                finish();
            }
        });
        obtainApplyList();
    }

    /**
     * Fetches page indexPage and appends the results to applyList. A failed or empty page leaves
     * indexPage unchanged, so the same page is requested next time.
     */
    private void obtainApplyList() {
        ListZcFriendApplyGet.Request request = new ListZcFriendApplyGet.Request();
        request.pageSize = 10;
        request.currentPage = indexPage;
        Tina.build().call(request).callBack(new TinaSingleCallBack<ListZcFriendApplyGet>() {
            @Override
            public void onSuccess(ListZcFriendApplyGet listZcFriendApplyGet) {
                // Cleared first so that the next scroll to the end can load again, even when this
                // page was empty.
                isLoading = false;
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                if (listZcFriendApplyGet != null && listZcFriendApplyGet.list != null && !listZcFriendApplyGet.list.isEmpty()) {
                    indexPage++;
                    // A short page is the last one: for example, 7 items means no page follows, so
                    // isMore becomes false and scrolling stops sending requests.
                    if (listZcFriendApplyGet.list.size() < 10) {
                        isMore = false;
                    }
                    for (ListFriendApply listFriendApply : listZcFriendApplyGet.list) {
                        applyList.add(listFriendApply);
                    }
                    adapter.notifyDataSetChanged();
                    // Resets the stored friend-apply count once more after new items are shown,
                    // and posts a read-count broadcast through PushEventFactory.
                    new PushProvider(FriendApplyActivity.this).cleanFriendApplyCount();
                    PushEventFactory.postReadcountBroadcast(FriendApplyActivity.this);
                } else {
                    // Only an empty first page switches to the empty-state view. An empty later
                    // page keeps the rows already shown, and while isMore is still true, reaching
                    // the end can request that same page again.
                    if (indexPage == 1) {
                        recyclerView.setVisibility(View.GONE);
                        noneLinear.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFail(TinaException e) {
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                // Clearing isLoading lets the next scroll retry the same page, since indexPage was
                // not advanced.
                isLoading = false;
                Toast.makeText(FriendApplyActivity.this, e.getErrorMsg(), Toast.LENGTH_SHORT).show();
            }
        }).request();
    }

    /**
     * Refuses the applicant at position; on success applyState becomes 3 and the row stays in the
     * list. applyList only grows by appending, so the captured position still names the same item
     * when the reply arrives.
     */
    private void refuse(final int position) {
        SaveZcRefuseFriendPost.Request request = new SaveZcRefuseFriendPost.Request();
        request.friendId = applyList.get(position).applyUserId;
        Tina.build().call(request).callBack(new TinaSingleCallBack<SaveZcRefuseFriendPost>() {
            @Override
            public void onSuccess(SaveZcRefuseFriendPost saveZcRefuseFriendPost) {
                // A null reply is ignored without a message, while a reply with success set to
                // false shows a generic failure toast.
                if (saveZcRefuseFriendPost != null) {
                    if (saveZcRefuseFriendPost.success) {
                        applyList.get(position).applyState = 3;
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(FriendApplyActivity.this,"操作失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFail(TinaException e) {
                Toast.makeText(FriendApplyActivity.this, e.getErrorMsg(), Toast.LENGTH_SHORT).show();
            }
        }).request();
    }

    /**
     * Accepts the applicant at position. On success applyState becomes 2, and AddFriendEvent is
     * posted on the default EventBus before the list redraws.
     */
    private void agree(final int position) {
        SaveZcAgreeFriendPost.Request request = new SaveZcAgreeFriendPost.Request();
        request.friendId = applyList.get(position).applyUserId;
        Tina.build().call(request).callBack(new TinaSingleCallBack<SaveZcAgreeFriendPost>() {
            @Override
            public void onSuccess(SaveZcAgreeFriendPost saveZcAgreeFriendPost) {
                if (saveZcAgreeFriendPost != null) {
                    if (saveZcAgreeFriendPost.success) {
                        applyList.get(position).applyState = 2;
                        EventBus.getDefault().post(new AddFriendEvent());
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(FriendApplyActivity.this,"操作失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFail(TinaException e) {
                Toast.makeText(FriendApplyActivity.this, e.getErrorMsg(), Toast.LENGTH_SHORT).show();
            }
        }).request();
    }
}
