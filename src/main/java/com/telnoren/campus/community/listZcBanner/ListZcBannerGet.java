/*
 * Fetches the banner list from /community/listZcBanner, passing clientVersion as a String in
 * Request; data holds the AppBanner entries.
 */
package com.telnoren.campus.community.listZcBanner;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

public class ListZcBannerGet implements Serializable{
	public List<AppBanner> data;

	@Get("/community/listZcBanner")
	public static class Request extends TinaBaseRequest{
		public String clientVersion;
	}
}
