/*
 * Holds one system message from the /push/listSystemMessage reply. It mirrors Message but adds an
 * icon text, uses a long msgId, and has no user id or extra parameters.
 */
package com.telnoren.campus.push.listSystemMessage;

import java.io.Serializable;

public class SystemMessage implements Serializable {

    public java.lang.String content;  // 详细内容
    public java.lang.String formatPublishTime;  // 格式化后的发布时间
    public int jumpType;  // 跳转类型，默认不传普通页面，传几，跳转暂不知
    public java.lang.String jumpUrl;  // 跳转URL
    public long publishTime;  // 发布时间
    public long msgId;  // 系统消息主键
    public java.lang.String iconText;  // iconText
    public int msgType;  // 消息类型，枚举SYSTEM_NOTICE(系统通知)\SYSTEM_AWARD(系统广播，有资格领奖)\SYSTEM_APPRAISAL(系统测评)\SYSTEM_TASK(系统任务)\SYSTEM_MESSAGE(系统消息)
    public java.lang.String title;  // 标题

    /**================== 以上为返回参数  ==================*/

}
