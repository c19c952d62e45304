/*
 * Exposes push features to other modules as an ARouter service at /push/initcid. It keeps no
 * state: cid sync goes to Push.syncCid and listener cleanup to IMAndPushBroadcast. The unread
 * notice is a plain intent broadcast, and both counts come from a new PushProvider built on the
 * caller's context.
 */
package com.telnoren.campus.push.service;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telnoren.campus.framework.event.IMAndPushBroadcast;
import com.telnoren.campus.framework.event.push.PushPublicService;
import com.telnoren.campus.framework.sp.PushProvider;
import com.telnoren.campus.push.Push;

/**
 * 推送外部调用
 *
 */
@Route(path = "/push/initcid")
public class PushPublicServiceImpl implements PushPublicService {

    /**
     * Does nothing; because no context is kept, each method that needs one takes it as a
     * parameter.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void synchronizePushCID() {
        Push.syncCid();
    }

    @Override
    public void clearPushListener() {
        IMAndPushBroadcast.cleanListener();
    }

    @Override
    public void postUnreadcountBroadcast(Context context) {
        context.sendBroadcast(new Intent("broadcast_action_notice"));
    }

    @Override
    public int getUnreadcount(Context context) {
        return new PushProvider(context).getAllCount();
    }

    @Override
    public int getFriendApplyUnreadcount(Context context) {
        return new PushProvider(context).getFriendApplyCount();
    }
}
