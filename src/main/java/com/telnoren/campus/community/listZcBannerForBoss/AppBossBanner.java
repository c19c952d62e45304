/*
 * Banner element for listZcBannerForBoss: like AppBanner, but its key is named id and it adds a
 * nullable operatorId.
 */
package com.telnoren.campus.community.listZcBannerForBoss;

import java.io.Serializable;

public class AppBossBanner implements Serializable{
	public String forwardUrl;

	public Integer id;

	public String imageUrl;

	public Integer operatorId;
}
