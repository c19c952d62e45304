/*
 * Models the PUT to /push/pushUser, which registers the device's push clientId for a push channel
 * along with whether the previous session ended by logging out. The reply is a success flag.
 */
package com.telnoren.campus.push.pushUser;

import com.tianpeng.client.tina.annotation.Put;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

/**
 * 用户推送信息clientId更新
 *
 */
public class PushUserPut implements Serializable {

    public boolean success;

    /**================== 以上为返回参数  ==================*/

    /**
     * 用户推送信息clientId更新
     *
     */
    @Put("/push/pushUser")
    public static class Request extends TinaBaseRequest {
        public int pushType;  // 推送渠道，Constant_PushMessage_BaiduPush_pushType_1，Constant_PushMessage_GetuiPush_pushType_2

        public String clientId;  // 推送渠道分配的clientId

        public int loginStatus;  // 新增推送用户登录切换以后，对应上次登录的 1 还是 0 默认1 1 == 上次登录是退出操作 0 == 上次登录是登录操作

    }
}
