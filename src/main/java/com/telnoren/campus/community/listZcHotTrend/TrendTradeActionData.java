package com.telnoren.campus.community.listZcHotTrend;

import java.io.Serializable;

/**
 * 广场 - 热门动态 - 交易动态 Data
 */
public class TrendTradeActionData implements Serializable{
	/**
	 * 评论数
	 */
	public Integer commentCount;

	/**
	 * 用户专业名称
	 */
	public String majorName;

	/**
	 * 是否官方账号
	 */
	public Boolean official;

	/**
	 * Matches the field on the note and friend data. Every field here is boxed, and unboxing a
	 * null value into an int throws NullPointerException.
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
	 * 订单金额
	 */
	public String taskAmount;

	/**
	 * 订单id
	 */
	public Integer taskId;

	/**
	 * 订单标题
	 */
	public String taskTitle;

	/**
	 * 订单类型
	 */
	public Integer taskType;

	/**
	 * 订单类型名称
	 */
	public String taskTypeName;

	/**
	 * 点赞数
	 */
	public Integer thumbCount;

	/**
	 * 是否点赞
	 */
	public Integer thumbState;

	/**
	 * 动态交易类型
	 */
	public Integer tradeType;

	/**
	 * 订单动态类型
	 */
	public String tradeTypeText;

	/**
	 * 动态id
	 */
	public Integer trendId;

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
