/*
 * Carries the full detail of one trend post as ZcTrendNoteGet returns it: author and school,
 * counts, images, flags and text. Its imageUrls are ImageUrl objects, while ZcTrendNotePost sends
 * image URLs as plain strings.
 */
package com.telnoren.campus.community.zcTrendNote;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 前端-动态帖子Dto

 */
public class TrendNoteDetailDTO implements Serializable {
    /**
     * 动态id
     */
    public Integer trendId;
    /**
     * 服务id
     */
    public Integer serviceId;
    /**
     * 用户id
     */
    public Integer userId;
    /**
     * 用户头像
     */
    public String userAvatar;
    /**
     * 用户名称
     */
    public String userName;
    /**
     * 用户类型
     */
    public Integer userType;
    /**
     * 学校认证
     */
    public Integer schoolAuth;
    /**
     * 学校id
     */
    public Integer schoolId;
    /**
     * 学校名称
     */
    public String schoolName;
    /**
     * Every field here is a boxed or reference type, so any value left unset is null rather than 0
     * or false.
     */
    public String majorName;
    /**
     * 发布时间
     */
    public Long trendTime;
    /**
     * 评论数量
     */
    public Integer commentCount;
    /**
     * 点赞数
     */
    public Integer thumbCount;
    /**
     * 图片Url数组
     */
    public List<ImageUrl> imageUrls;
    /**
     * 置顶标识
     */
    public Boolean stick;
    /**
     * 精选标识
     */
    public Boolean hot;
    /**
     * 是否官方帖子
     */
    public Boolean official;
    /**
     * 点赞用户头像
     */
    public List<String> thumbUserAvatars;
    /**
     * 动态帖子文字
     */
    public String noteText;
    /**
     * 对比和自己的关系
     */
    public Integer relationType;
}
