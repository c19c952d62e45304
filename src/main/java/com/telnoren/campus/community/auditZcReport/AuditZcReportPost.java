/*
 * Describes a POST call to /community/auditZcReport: the nested Request carries one pid with its
 * review fields, and the outer class holds the boolean success result.
 */
package com.telnoren.campus.community.auditZcReport;

import com.tianpeng.client.tina.annotation.Post;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class AuditZcReportPost implements Serializable{
	public boolean success;

	@Post("/community/auditZcReport")
	public static class Request extends TinaBaseRequest{
		public int pid;

		public int reviewState;

		public int reviewUserId;

		public String reviewUserName;

		public int type;
	}
}
