/*
 * Implements the framework's IM public service by handing each call to the IMManager singleton:
 * connect and logout call straight into it, and the unread count is its private-chat count.
 * Opening a private chat goes through an ARouter route rather than starting an activity directly.
 */
package com.telnoren.campus.im.manager.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telnoren.campus.framework.event.im.IMEventFactory;
import com.telnoren.campus.framework.event.im.IMPublicService;
import com.telnoren.campus.im.manager.IMManager;

@Route(path = "/im/publicservice")
public class IMPublicServiceImpl implements IMPublicService {

    @Override
    public void onIMConnection() {
        IMManager.getInstance().conn(IMManager.getInstance().getContext(), -1, null, null);
    }

    @Override
    public void onIMLogout() {
        IMManager.getInstance().disConnection();
    }

    @Override
    public void obtainUnreadCount(IMEventFactory.IMEventUnreadCount iMUnreadCountEvent) {

    }

    @Override
    public int getUnreadCount()
    {
        return IMManager.getInstance().getPrivateUnreadCount();
    }

    @Override
    public void toIMPrivateChat(String targetId, String targetName, String avatar)
    {
        // The avatar argument is not forwarded; only isGroup=false, the id and the name reach the
        // transform route.
        ARouter.getInstance().build("/im/transform").withBoolean("isGroup", false).withString("id", targetId).withString("name", targetName).navigation();
    }

    @Override
    public void init(Context context) {

    }


    public interface IUnreadCountListener {
        void onUnreadCountNotifyOnMainThread(boolean isShow, int count);
    }



}
