/*
 * Submits a report with a POST on /community/zcReport, naming the target, its owner and the
 * ReasonReq list, and reads back a success flag.
 */
package com.telnoren.campus.community.zcReport;

import com.tianpeng.client.tina.annotation.Post;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 举报-提交

 */
public class ZcReportPost implements Serializable{
    public boolean success;
    @Post("/community/zcReport")
    public static class Request extends TinaBaseRequest {
    public int targetId;
    public int targetType;
    public int targetUserId;
    public String targetUserName;
    public String userName;
    public List<ReasonReq> reasonReqs;
    }
}
