/*
 * One banner from listZcBanner: a nullable id, an image URL and the URL it forwards to.
 */
package com.telnoren.campus.community.listZcBanner;

import java.io.Serializable;

public class AppBanner implements Serializable{
	public Integer bannerId;

	public String forwardUrl;

	public String imageUrl;
}
