/*
 * Same shape as ListZcBannerGet but aimed at /community/listZcBannerForBoss and returning
 * AppBossBanner entries; its Request also carries only a String clientVersion.
 */
package com.telnoren.campus.community.listZcBannerForBoss;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

public class ListZcBannerForBossGet implements Serializable{
	public List<AppBossBanner> data;

	@Get("/community/listZcBannerForBoss")
	public static class Request extends TinaBaseRequest{
		public String clientVersion;
	}
}
