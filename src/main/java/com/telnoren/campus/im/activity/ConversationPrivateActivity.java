/*
 * Private chat screen that clears the notification posted for this friend, once the base class has
 * read the target id.
 */
package com.telnoren.campus.im.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.telnoren.campus.im.Utils.Utils;

/**
 * 私聊会话页面
 */
public class ConversationPrivateActivity extends BaseConversationActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //清除该好友的消息通知
        String appUid = Utils.getAPPUID(tid);
        try {
            Utils.delNotice(this, Integer.parseInt(appUid));
        } catch (Exception e) {
        }
    }
}
