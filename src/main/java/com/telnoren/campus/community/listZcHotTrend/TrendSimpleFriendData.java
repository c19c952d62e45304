package com.telnoren.campus.community.listZcHotTrend;

import java.io.Serializable;

/**
 * 广场 - 热门动态 - 好友动态 列表数据
 */
public class TrendSimpleFriendData implements Serializable{
	/**
	 * 用户专业
	 */
	public String majorName;

	/**
	 * Per-friend copy of relationType, separate from the one on TrendFriendActionData itself.
	 */
	public Integer relationType;

	/**
	 * 用户学校id
	 */
	public Integer schoolId;

	/**
	 * 用户学校名称
	 */
	public String schoolName;

	/**
	 * 动态id
	 */
	public Integer trendId;

	/**
	 * 动态时间
	 */
	public Long trendTime;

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
}
