/*
 * Issues a GET to /community/getZcUserCategoryInfo with a Request that declares no fields of its
 * own; the reply is a list of ZcUserCategoryRequest entries in data.
 */
package com.telnoren.campus.community.getZcUserCategoryInfo;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

public class GetZcUserCategoryInfoGet implements Serializable{
	public List<ZcUserCategoryRequest> data;

	@Get("/community/getZcUserCategoryInfo")
	public static class Request extends TinaBaseRequest{
	}
}
