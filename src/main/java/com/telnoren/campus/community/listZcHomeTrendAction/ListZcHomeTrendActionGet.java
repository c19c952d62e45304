/*
 * Pages through one user's home trends at /community/listZcHomeTrendAction: homeUserId picks the
 * user, while pageNo, pageSize and countTotal are nullable Integers, and the reply carries data
 * plus an int total.
 */
package com.telnoren.campus.community.listZcHomeTrendAction;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

public class ListZcHomeTrendActionGet implements Serializable{
	public List<HomeTrendActionData> data;

	public int total;

	@Get("/community/listZcHomeTrendAction")
	public static class Request extends TinaBaseRequest{
		public Integer countTotal;

		public int homeUserId;

		public Integer pageNo;

		public Integer pageSize;
	}
}
