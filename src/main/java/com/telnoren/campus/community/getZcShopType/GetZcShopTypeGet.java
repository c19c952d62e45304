/*
 * Requests a ZcShopType from /community/getZcShopType; userId is a boxed Integer, so the Request
 * may leave it null.
 */
package com.telnoren.campus.community.getZcShopType;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class GetZcShopTypeGet implements Serializable{
	public ZcShopType data;

	@Get("/community/getZcShopType")
	public static class Request extends TinaBaseRequest{
		public Integer userId;
	}
}
