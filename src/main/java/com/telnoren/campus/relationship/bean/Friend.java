/*
 * Pairs a friend record from the contacts list with the index letter it sorts under;
 * FriendListView fills both fields and groups entries by that sort key.
 */
package com.telnoren.campus.relationship.bean;

import com.telnoren.campus.contacts.listZcMyFriends.ListMyFriends;

/**
 * 朋友
 */
public class Friend {
    //朋友信息
    private ListMyFriends friendInfo;
    //排序key
    private String sortKey;

    public ListMyFriends getFriendInfo() {
        return friendInfo;
    }

    public void setFriendInfo(ListMyFriends friendInfo) {
        this.friendInfo = friendInfo;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }
}
