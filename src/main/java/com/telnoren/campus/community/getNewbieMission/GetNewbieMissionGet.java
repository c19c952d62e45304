/*
 * Fetches a NewbieMissionDTO for one user from /community/getNewbieMission: the nested Request
 * sends the int userId, and the outer data field holds the reply.
 */
package com.telnoren.campus.community.getNewbieMission;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class GetNewbieMissionGet implements Serializable{
	public NewbieMissionDTO data;

	@Get("/community/getNewbieMission")
	public static class Request extends TinaBaseRequest{
		public int userId;
	}
}
