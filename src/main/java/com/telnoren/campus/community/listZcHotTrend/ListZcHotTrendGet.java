/*
 * Pages through hot trends at /community/listZcHotTrend: trendType, pageNo and pageSize are
 * primitive ints, so they default to 0 when unset, while countTotal stays null; the reply holds
 * HotTrendData entries and an int total.
 */
package com.telnoren.campus.community.listZcHotTrend;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

public class ListZcHotTrendGet implements Serializable{
	public List<HotTrendData> data;

	public int total;

	@Get("/community/listZcHotTrend")
	public static class Request extends TinaBaseRequest{
		public Integer countTotal;

		public int pageNo;

		public int pageSize;

		public int trendType;
	}
}
