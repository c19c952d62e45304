package com.telnoren.campus.community.listZcHotTrend;

import java.io.Serializable;

/**
 * 广场 - 热门动态 列表数据
 */
public class HotTrendData implements Serializable{
	/**
	 * 内容是否空白标志
	 */
	public Integer listFlag;

	/**
	 * 好友动态Data
	 */
	public TrendFriendActionData friendActionData;

	/**
	 * 笔记-服务动态Data
	 */
	public TrendNoteActionData noteActionData;

	/**
	 * 交易动态Data
	 */
	public TrendTradeActionData tradeActionData;
}
