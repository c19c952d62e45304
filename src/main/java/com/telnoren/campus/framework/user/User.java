/*
 * Process-wide holder of the signed-in session. getInstance creates the single instance on first
 * use and loads the session id and the profile JSON from a private preferences file. The setters
 * update the field and write it back at once, so the next start sees the same state. The category
 * list lives in memory only and is gone when the process ends. nodeScheme2POJO turns a server
 * profile DTO into the bean that setUserInfo stores.
 */
package com.telnoren.campus.framework.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.telnoren.campus.community.getZcUserCategoryInfo.GetZcUserCategoryInfoGet;
import com.telnoren.campus.community.zcUserBaseInfo.GetUserInfoDTO;
import com.telnoren.campus.framework.AppDelegate;
import com.telnoren.campus.framework.bean.UserInfoBean;

/**
 * The signed-in user: session and profile, kept across starts in SharedPreferences.
 */
public class User {
    private static final String PREFERENCES = "lib_campus_framework_user";
    private static final String SESSION_ID = "sessionId";
    private static final String USER_INFO = "userInfo";
    private static User instance;

    private String sessionId;
    private UserInfoBean userInfo;
    private GetZcUserCategoryInfoGet categoryList;

    /**
     * Synchronized so that two threads arriving at first use cannot build two instances; later
     * calls only pay for the lock.
     */
    public static synchronized User getInstance() {
        if (instance == null) {
            instance = new User();
            SharedPreferences preferences = instance.preferences();
            instance.sessionId = preferences.getString(SESSION_ID, null);
            String info = preferences.getString(USER_INFO, null);
            // A missing entry leaves userInfo null; otherwise the JSON written by setUserInfo is
            // parsed back into the bean with fastjson.
            instance.userInfo = info == null ? null : JSON.parseObject(info, UserInfoBean.class);
        }
        return instance;
    }

    private SharedPreferences preferences() {
        return AppDelegate.Companion.getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        preferences().edit().putString(SESSION_ID, sessionId).apply();
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
        // Putting null into SharedPreferences removes the key, so a cleared profile loads back as
        // null on the next start.
        preferences().edit().putString(USER_INFO, userInfo == null ? null : JSON.toJSONString(userInfo)).apply();
    }

    public GetZcUserCategoryInfoGet getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(GetZcUserCategoryInfoGet categoryList) {
        this.categoryList = categoryList;
    }

    public static UserInfoBean nodeScheme2POJO(GetUserInfoDTO dto) {
        UserInfoBean bean = new UserInfoBean();
        bean.setPid(dto.pid);
        // The user id becomes text here, so a numeric 42 in the DTO is stored as "42".
        bean.setUserId(String.valueOf(dto.userId));
        bean.setUserName(dto.userName);
        bean.setUserAvatar(dto.userAvatar);
        bean.setCityId(dto.cityId);
        bean.setCityName(dto.cityName);
        bean.setProvinceId(dto.provinceId);
        bean.setProvinceName(dto.provinceName);
        bean.setSchoolId(dto.schoolId);
        bean.setSchoolName(dto.schoolName);
        bean.setMajorId(dto.majorId);
        bean.setMajorName(dto.majorName);
        bean.setEnterDate(dto.enterDate);
        bean.setCategory1Id(dto.category1Id);
        bean.setCategory1Name(dto.category1Name);
        bean.setCategory2Id(dto.category2Id);
        bean.setCategory2Name(dto.category2Name);
        bean.setCategory3Id(dto.category3Id);
        bean.setCategory3Name(dto.category3Name);
        bean.setJoinState(dto.joinState);
        bean.setSchoolAuth(dto.schoolAuth);
        bean.setUserType(dto.userType);
        return bean;
    }
}
