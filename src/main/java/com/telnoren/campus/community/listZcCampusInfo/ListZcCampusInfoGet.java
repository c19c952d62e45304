/*
 * Queries /community/listZcCampusInfo with the String campusInfoName in Request and receives a
 * list of CampusInfoData name and cid pairs in data.
 */
package com.telnoren.campus.community.listZcCampusInfo;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

public class ListZcCampusInfoGet implements Serializable{
	public List<CampusInfoData> data;

	@Get("/community/listZcCampusInfo")
	public static class Request extends TinaBaseRequest{
		public String campusInfoName;
	}
}
