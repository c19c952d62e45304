/*
 * Holds one pushed message from the /push/listMessage reply, with its text, jump target, owner,
 * type and publish time. Every field is public and is filled directly from the response.
 */
package com.telnoren.campus.push.listMessage;

import java.io.Serializable;

public class Message implements Serializable {

    public java.lang.String content;  // 消息内容
    public java.lang.String formatPublishTime;  // 格式化后的发布时间
    public int jumpType;  // 跳转类型，默认不传普通页面，传几，跳转暂不知
    public java.lang.String jumpUrl;  // 跳转URL
    public int msgId;  // 消息ID
    public int userId;  // 用户ID
    public int msgType;  // 消息类型，英文描述：Constant_MessageType_innerMessage-1-站内消息,ThirdPart_PushMessage_baiduPush-2-百度推送,ThirdPart_PushMessage_getuiPush-3-个推推送,ThirdPart_PushMessage_textMessage-4-短信推送
    public java.lang.String extendParams;  // 扩展参数
    /**
     * Raw time value; formatPublishTime carries the form meant for display.
     */
    public long publishTime;  // 发布时间
    public java.lang.String title;  // 消息标题

    /**================== 以上为返回参数  ==================*/

}
