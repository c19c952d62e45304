package com.telnoren.campus.framework.sp;

/**
 * SpConstant
 */

public class SpConstant {

    /**
     * 动态消息系统通知 数量
     */
    public static final String KEY_SYSTEM_NOTIFICATION = "system_notification";


    /**
     * 动态消息动态通知 数量
     */
    public static final String KEY_DYNAMIC_NOTIFICATION = "dynamic_notification";

    /**
     * 动态消息好友通知 数量
     */
    public static final String KEY_FRIEND_NOTIFICATION = "friend_notification";

    // 总和
    public static final String KEY_NOTIFICATION = "notification";

    /**
     * 消息通知
     */
    public static final String KEY_NOTIFY_NUM = "notify_num";

    /**
     * 消息最后内容
     */
    public static final String KEY_NOTIFY_CONTENT = "notify_content";

    /**
     * 动态消息
     */
    public static final String KEY_DYNAMIC_NUM = "dynamic_num";

    /**
     * 动态消息最后内容
     */
    public static final String KEY_DYNAMIC_CONTENT = "dynamic_content";

    /**
     * 好友消息
     */
    public static final String KEY_FRIEND_NUM = "friend_num";

    /**
     * 好友消息最后内容
     */
    public static final String KEY_FRIEND_CONTENT = "friend_content";

    /**
     * 好友申请数量
     */
    public static final String KEY_FRIEND_APPLY_NUM = "friend_apply_num";

    /**
     * 通知id
     */
    public static final String KEY_NOTIFICATION_ID = "notification_id";
}
