package com.telnoren.campus.community.listZcHotTrend;

import java.io.Serializable;
import java.util.List;

/**
 * 广场 - 热门动态 - 好友动态 Data
 */
public class TrendFriendActionData implements Serializable{
	/**
	 * 好友数据集合
	 */
	public List<TrendSimpleFriendData> friendList;

	/**
	 * 是否官方账号
	 */
	public Boolean official;

	/**
	 * The same field appears on the note, trade and simple-friend classes; it is boxed, so it may
	 * be null.
	 */
	public Integer relationType;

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
