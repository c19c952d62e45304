/*
 * Updates a user's profile with a PUT on /community/zcUserBaseInfo; it sends the same fields as
 * ZcUserBaseInfoPost plus pid, the membership plan number that GetUserInfoDTO holds.
 */
package com.telnoren.campus.community.zcUserBaseInfo;

import com.tianpeng.client.tina.annotation.Put;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

/**
 * @Description: 更新用户信息

 */
public class ZcUserBaseInfoPut implements Serializable{
   public boolean success;
    @Put("/community/zcUserBaseInfo")
    public static class Request extends TinaBaseRequest {
        public int cityId;
        public String cityName;
        public String enterDate;
        public int majorId;
        public String majorName;
        /**
         * pid is a primitive int, so it defaults to 0 when not set.
         */
        public int pid;
        public int provinceId;
        public String provinceName;
        public int schoolId;
        public String schoolName;
        public String userName;
    }
}
