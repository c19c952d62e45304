/*
 * Static forwarders to the push provider, which ARouter looks up by path each time a method runs.
 * Callers therefore never depend on the push part's implementation class.
 */
package com.telnoren.campus.framework.event.push;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 推送事件: reaches the push part through its ARouter provider (/push/initcid).
 */
public class PushEventFactory {

    private static PushPublicService service() {
        // This path must match the one that PushPublicService's implementation registers under,
        // since the result is cast straight to that interface.
        return (PushPublicService) ARouter.getInstance().build("/push/initcid").navigation();
    }

    /** Sends the stored client id to the server (after login). */
    public static void postInitPush() {
        service().synchronizePushCID();
    }

    /** Drops the unread-count listeners (on leaving the app). */
    public static void cleanPushData() {
        service().clearPushListener();
    }

    public static int getPushUnreadcount(Context context) {
        return service().getUnreadcount(context);
    }

    public static void postReadcountBroadcast(Context context) {
        service().postUnreadcountBroadcast(context);
    }
}
