/*
 * Creates a user's base profile with a POST on /community/zcUserBaseInfo, sending name, school,
 * major, enrolment date, province and city, and reads back a success flag.
 */
package com.telnoren.campus.community.zcUserBaseInfo;

import com.tianpeng.client.tina.annotation.Post;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

/**
 * @Description: 插入用户信息

 */
public class ZcUserBaseInfoPost implements Serializable{
    public boolean success;
    @Post("/community/zcUserBaseInfo")
    public static class Request extends TinaBaseRequest {
        /**
         * Each id is a primitive int that defaults to 0, and each is paired with its own name
         * field.
         */
        public int cityId;
        public String cityName;
        public String enterDate;
        public int majorId;
        public String majorName;
        public int provinceId;
        public String provinceName;
        public int schoolId;
        public String schoolName;
        public String userName;
    }
}
