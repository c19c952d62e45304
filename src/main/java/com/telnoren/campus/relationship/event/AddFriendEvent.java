package com.telnoren.campus.relationship.event;

/**
 * 添加好友
 */

public class AddFriendEvent {
}
