/*
 * Full detail of one shared note trend: the author's profile, the note text and images, a linked
 * TrendServiceDTO, stick and hot flags, and comment and thumb counts with the avatars of users who
 * gave a thumb.
 */
package com.telnoren.campus.community.trendShareNoteDetail;

import com.telnoren.campus.community.listZcTrendNote.TrendServiceDTO;

import java.io.Serializable;
import java.util.List;

public class TrendShareNoteDetailDTO implements Serializable {
    public Integer trendId;
    public Long trendTime;          //时间戳
    public String trendTimeFormat;  //时间文字格式
    public Integer userId;
    public String userName;
    public Integer schoolId;
    public String schoolName;
    public String majorName;
    public String userAvatar;
    public Integer schoolAuth;
    public Integer userType;        //用户类型
    public String noteText;         //笔记文本
    public List<String> imageUrls;  //笔记图片地址集合
    public TrendServiceDTO serviceDTO;  //关联服务对象
    /**
     * Like hot, stick is a boxed Boolean, so it may be null rather than false.
     */
    public Boolean stick;
    public Boolean hot;                 //热门记录
    public Integer commentCount;        //评论数
    public Integer thumbCount;          //点赞数
    public List<String> thumbUserAvatars;   //点赞用户
}
