/*
 * Looks up one user through GET /community/getZcUserInfo: Request sends the int userId, and data
 * receives a GetZcUserInfoDTO.
 */
package com.telnoren.campus.community.getZcUserInfo;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class GetZcUserInfoGet implements Serializable{
	public GetZcUserInfoDTO data;

	@Get("/community/getZcUserInfo")
	public static class Request extends TinaBaseRequest{
		public int userId;
	}
}
