/*
 * Batch form of the report review call: the nested Request posts a list of ids to
 * /community/batchAuditZcReport with a single set of review fields for all of them, and success
 * holds the outcome.
 */
package com.telnoren.campus.community.batchAuditZcReport;

import com.tianpeng.client.tina.annotation.Post;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

public class BatchAuditZcReportPost implements Serializable{
	public boolean success;

	@Post("/community/batchAuditZcReport")
	public static class Request extends TinaBaseRequest{
		public List<Integer> ids;

		public int reviewState;

		public int reviewUserId;

		public String reviewUserName;

		public int type;
	}
}
