package com.telnoren.campus.push;

public class MessagePoju {
    public String logo;
    public String jumpUrl;
    public int jumpType;  //跳转类型
    public String content;
    public String title;

    public int msgType; //消息类型
    public int msgId;    //消息id


    public ExtendParamsBean extendParams;

    public static class ExtendParamsBean {
        public String friendType;
        public String friendIcon;
    }
}
