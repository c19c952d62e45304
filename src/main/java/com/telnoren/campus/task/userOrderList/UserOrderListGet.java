/*
 * Describes a GET call to /task/userOrderList that returns a list of ListUserOrderResDTO in data.
 * In the Request, userId and the paging fields are primitive ints, which default to 0 if unset.
 * The optional filters are boxed and stay null until set.
 */
package com.telnoren.campus.task.userOrderList;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

public class UserOrderListGet implements Serializable {
	/**
	 * 数据
	 */
	public List<ListUserOrderResDTO> data;

	@Get(value = "/task/userOrderList")
	public static class Request extends TinaBaseRequest {

		public int userId;
		public int pageNo;
		public int pageSize;

		/**
		 * 扫码时间
		 */
		public Integer issueTime;
		/**
		 * 是否统计总数：（雇主订单）
		 */
		public Boolean countTotal;
		/**
		 * 任务状态
		 */
		public Integer status;

		/**
		 * 任务类型
		 */
		public Integer type;
	}
}
