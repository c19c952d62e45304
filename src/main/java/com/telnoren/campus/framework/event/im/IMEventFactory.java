/*
 * Static entry points that look up the IM provider through ARouter on every call and pass it
 * connection, logout and unread-count requests, so callers never hold the provider themselves.
 */
package com.telnoren.campus.framework.event.im;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telnoren.campus.framework.arouter.PathKt;

/**
 * IM events for the rest of the app, handed to the IM part's IMPublicService.
 */
public class IMEventFactory {

    public interface IMEventUnreadCount {
    }

    private static IMPublicService service() {
        // The provider is resolved again on each call; the cast requires the service registered at
        // this path to implement IMPublicService.
        return (IMPublicService) ARouter.getInstance().build(PathKt.IM_PUBLICSERVICE).navigation();
    }

    public static void postConnectionEvent() {
        service().onIMConnection();
    }

    public static void postLogoutEvent() {
        service().onIMLogout();
    }

    public static int getPrivateUnreadcount() {
        return service().getUnreadCount();
    }
}
