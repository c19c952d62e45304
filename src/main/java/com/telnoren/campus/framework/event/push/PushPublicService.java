/*
 * The contract the push part exposes as an ARouter provider; PushEventFactory calls every method
 * here except the friend-apply count.
 */
package com.telnoren.campus.framework.event.push;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 推送对外服务 (/push/initcid)
 */
public interface PushPublicService extends IProvider {

    void synchronizePushCID();

    void clearPushListener();

    void postUnreadcountBroadcast(Context context);

    int getUnreadcount(Context context);

    int getFriendApplyUnreadcount(Context context);
}
