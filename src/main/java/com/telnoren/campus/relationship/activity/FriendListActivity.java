/*
 * Shows a friend list screen. It reads the optional userId from the route, configures
 * FriendListView's row and header layouts, and requests the friend list over Tina. On success the
 * list is handed to the view and redrawn. Tapping a row opens the friend's personal page, and on
 * one's own list the chat button routes to the IM screen.
 */
package com.telnoren.campus.relationship.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tianpeng.client.tina.Tina;
import com.tianpeng.client.tina.TinaException;
import com.tianpeng.client.tina.callback.TinaSingleCallBack;
import com.telnoren.campus.contacts.listZcMyFriends.ListZcMyFriendsGet;
import com.telnoren.campus.framework.ActivityDelegate;
import com.telnoren.campus.framework.util.ToastUtils;
import com.telnoren.campus.framework.view.ToolbarView;
import com.telnoren.campus.relationship.R;
import com.telnoren.campus.relationship.bean.Friend;
import com.telnoren.campus.relationship.custom_view.FriendListView;

/**
 * A user's friends in A-Z sections (FriendListView); one's own list (no userId) offers chat.
 */
@Route(path = "/relationship/friendList")
public class FriendListActivity extends ActivityDelegate {
    /**
     * Filled by ARouter.inject from the route's "userId" extra; null means the logged-in user's
     * own list.
     */
    @Autowired
    public String userId;
    private FriendListView friendListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_campus_relationship_activity_friend_list);
        // Must run before userId is read below, in isShowChatBt and obtainFriendList.
        ARouter.getInstance().inject(this);
        ((ToolbarView) findViewById(R.id.friend_list_toolbar)).setTitle("好友");
        friendListView = (FriendListView) findViewById(R.id.friend_list_view);
        friendListView.setItemView(R.layout.lib_campus_relationship_item_friend, R.id.item_friend_tv_letter, R.id.item_friend_name);
        friendListView.setHeaderView(R.layout.lib_campus_relationship_friend_header, R.id.friend_header);
        friendListView.initView();
        // The chat button shows only on one's own list.
        friendListView.isShowChatBt(userId == null);
        friendListView.setCityListViewItemListener(new FriendListView.FriendListViewItemListener() {
            @Override
            public void getSelectedFriend(Friend friend) {
                // The friend's numeric id is sent as the string extra "userId".
                ARouter.getInstance().build("/relationship/personalPage")
                        .withString("userId", String.valueOf(friend.getFriendInfo().userId))
                        .navigation();
            }

            @Override
            public void toChat(Friend friend) {
                // Opens a private chat (isGroup false) through the IM transform route, passing the
                // friend's id and name.
                ARouter.getInstance()
                        .build("/im/transform")
                        .withBoolean("isGroup", false)
                        .withString("id", "" + friend.getFriendInfo().userId)
                        .withString("name", friend.getFriendInfo().userName)
                        .navigation();
            }
        });
        obtainFriendList();
    }

    private void obtainFriendList() {
        ListZcMyFriendsGet.Request request = new ListZcMyFriendsGet.Request();
        if (userId != null) {
            // userId must be numeric here, since a value such as "abc" makes Integer.valueOf
            // throw; without a userId the request carries none.
            request.userId = Integer.valueOf(userId);
        }
        Tina.build().call(request).callBack(new TinaSingleCallBack<ListZcMyFriendsGet>() {
            @Override
            public void onSuccess(ListZcMyFriendsGet response) {
                // A null reply or list leaves the view as it was; the data is set before
                // notifyData redraws it.
                if (response != null && response.list != null) {
                    friendListView.setFriendData(response.list);
                    friendListView.notifyData();
                }
            }

            @Override
            public void onFail(TinaException e) {
                // A failure only shows the error message, and the list stays as it was.
                ToastUtils.show(FriendListActivity.this, e.getErrorMsg());
            }
        }).request();
    }
}
