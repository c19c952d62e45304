/*
 * The contract the IM part implements as an ARouter provider; IMEventFactory reaches it by path
 * and calls its connection, logout and unread-count methods.
 */
package com.telnoren.campus.framework.event.im;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * What the IM part offers the rest of the app, through ARouter at /im/publicservice.
 */
public interface IMPublicService extends IProvider {
    void onIMConnection();

    void onIMLogout();

    void obtainUnreadCount(IMEventFactory.IMEventUnreadCount iMUnreadCountEvent);

    int getUnreadCount();

    void toIMPrivateChat(String targetId, String targetName, String avatar);
}
