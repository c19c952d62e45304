/*
 * Lists majors from /community/listAllZcMajor for the String sid in Request; data is a two-tier
 * tree of MajorAllData, each with ChildAllData children.
 */
package com.telnoren.campus.community.listAllZcMajor;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

public class ListAllZcMajorGet implements Serializable{
	public List<MajorAllData> data;

	@Get("/community/listAllZcMajor")
	public static class Request extends TinaBaseRequest{
		public String sid;
	}
}
