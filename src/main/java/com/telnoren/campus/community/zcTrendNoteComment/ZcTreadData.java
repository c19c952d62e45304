/*
 * One comment on a trend post, as ZcTrendNoteCommentGet lists it: the commenter's profile, the
 * comment id, time and text, and the id and name of the replied-to user.
 */
package com.telnoren.campus.community.zcTrendNoteComment;

import java.io.Serializable;

/**
 * @Description: 前端-动态帖子评论Dto

 */
public class ZcTreadData implements Serializable{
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
