/*
 * Holds a user's profile as ZcUserBaseInfoGet returns it: identity, membership plan, user type and
 * join state, school, major and region, three levels of category, and official, friend and service
 * states.
 */
package com.telnoren.campus.community.zcUserBaseInfo;

import java.io.Serializable;

/**
 * @Description: 前端-用户基本信息Dto

 */
public class GetUserInfoDTO implements Serializable{
    /**
     * Primitive int fields default to 0 when unset, while the boxed category, official,
     * friendState and shopState fields stay null.
     */
    public int userId;
    public String userAvatar;
    public String userName;
    /**
     * 认证状态
     * */
    public int schoolAuth;
    /**
     * 会员方案编号
     */
    public int pid;
    /**
     * 用户类型
     */
    public int userType;
    /**
     * 是否完整用户信息
     */
    public int joinState;
    /**
     * Major, enrolment date, school, province and city come in the same shape that
     * ZcUserBaseInfoPost and ZcUserBaseInfoPut send.
     */
    public int majorId;
    public String majorName;
    public String enterDate;
    public int schoolId;
    public String schoolName;
    public int provinceId;
    public String provinceName;
    public int cityId;
    public String cityName;
    /**
     * 一级分类ID
     */
    public Integer category1Id;
    /**
     * 一级分类名称
     */
    public String category1Name;
    /**
     * 二级分类ID
     */
    public Integer category2Id;
    /**
     * 二级分类名称
     */
    public String category2Name;
    /**
     * 三级分类ID
     */
    public Integer category3Id;
    /**
     * 三级分类名称
     */
    public String category3Name;

    /**
     * 官方认证
     */
    public Integer official;

    /**
     * 好友状态
     */
    public Integer friendState;
    /**
     * 服务状态
     */
    public Integer shopState;

}
