/*
 * Posts two image strings, detailImg and enrollmentImg, to /community/certZcUserInfo through the
 * nested Request, while the outer class holds only the boolean success.
 */
package com.telnoren.campus.community.certZcUserInfo;

import com.tianpeng.client.tina.annotation.Post;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class CertZcUserInfoPost implements Serializable{
	public boolean success;

	@Post("/community/certZcUserInfo")
	public static class Request extends TinaBaseRequest{
		public String detailImg;

		public String enrollmentImg;
	}
}
