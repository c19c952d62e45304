/*
 * One comment row that ZcTrendTradeCommentGet returns, with the commenter's profile, the comment
 * id, time and text, and the replied-to user; its fields match those of ZcTreadData.
 */
package com.telnoren.campus.community.zcTrendTradeComment;

import java.io.Serializable;

/**
 * @Description: 动态, 服务, 评论DTO

 */
public class TrendCommentDTO implements Serializable{
    public Integer userId;
    public String userAvatar;
    public String userName;
    public Integer userType;
    public Integer schoolAuth;
    public String majorName;
    public String schoolName;
    public Integer schoolId;
    public Integer trendId;
    public Integer commentId;
    public Long commentTime;
    public String commentText;
    public Integer replyUserId;
    public String replyUserName;
}
