/*
 * Fetches a user's profile with a GET on /community/zcUserBaseInfo and returns it as a
 * GetUserInfoDTO; the boxed userId and friendId can be left null.
 */
package com.telnoren.campus.community.zcUserBaseInfo;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

/**
 * @Description: 获取用户基本信息-详情

 */
public class ZcUserBaseInfoGet implements Serializable{
    public GetUserInfoDTO data;
    @Get("/community/zcUserBaseInfo")
    public static class Request extends TinaBaseRequest {
        public Integer friendId;
        public Integer userId;
    }
}
