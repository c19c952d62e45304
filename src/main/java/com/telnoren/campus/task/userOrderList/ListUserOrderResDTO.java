/*
 * Serializable item of the list that UserOrderListGet returns in data; every field is a boxed
 * type, so each can hold null.
 */
package com.telnoren.campus.task.userOrderList;

import java.io.Serializable;

public class ListUserOrderResDTO implements Serializable {
	/**
	 * 金额
	 */
	public Double amount;
	/**
	 * 状态
	 */
	public Integer state;
	/**
	 * 任务id
	 */
	public Integer taskId;
	/**
	 * 标题
	 */
	public String title;
	/**
	 * 是否为雇主true：是，false:否
	 */
	public Boolean isHost;

	public String nickname;

	/**
	 * 中标人数
	 */
	public Integer succeedNum;

	/**
	 * 任务类型
	 */
	public Integer type;

	/**
	 * 任务模式
	 */
	public Integer taskMode;
}
