package com.telnoren.campus.community.listZcHotTrend;

import com.telnoren.campus.community.listZcTrendNote.TrendServiceDTO;

import java.io.Serializable;
import java.util.List;

/**
 * 广场 - 热门动态 -  笔记动态 Data
 */
public class TrendNoteActionData implements Serializable{
	/**
	 * 评论数
	 */
	public Integer commentCount;

	/**
	 * 是否热门
	 */
	public Boolean hot;

	/**
	 * 用户图片集合
	 */
	public List<String> imageUrl;

	/**
	 * 用户专业名称
	 */
	public String majorName;

	/**
	 * 动态内容
	 */
	public String noteText;

	/**
	 * 是否官方账号
	 */
	public Boolean official;

	/**
	 * Same relationType field as on the friend and trade data; it is boxed, so null-check it
	 * before unboxing.
	 */
	public Integer relationType;

	/**
	 * 用户学校认证状态
	 */
	public Integer schoolAuth;

	/**
	 * 用户学校id
	 */
	public Integer schoolId;

	/**
	 * 用户学校名称
	 */
	public String schoolName;

	/**
	 * Separate from trendService, which is a TrendServiceDTO; each of the two may be null on its
	 * own.
	 */
	public Integer serviceId;

	/**
	 * 是否置顶
	 */
	public Boolean stick;

	/**
	 * 点赞数
	 */
	public Integer thumbCount;

	/**
	 * 是否点赞
	 */
	public Integer thumbState;

	/**
	 * 动态id
	 */
	public Integer trendId;

	/**
	 * 动态对应服务信息
	 */
	public TrendServiceDTO trendService;

	/**
	 * 动态时间
	 */
	public Long trendTime;

	/**
	 * 格式化的动态时间
	 */
	public String trendTimeFormat;

	/**
	 * 用户头像
	 */
	public String userAvatar;

	/**
	 * 用户id
	 */
	public Integer userId;

	/**
	 * 用户昵称
	 */
	public String userName;

	/**
	 * 用户类型
	 */
	public Integer userType;
}
