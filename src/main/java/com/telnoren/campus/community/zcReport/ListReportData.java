/*
 * Holds one row of the report list that ZcReportGet returns: the reported target and its owner,
 * the reporting user, the review state, the creation time and the chosen reasons.
 */
package com.telnoren.campus.community.zcReport;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 前端-举报列表数据

 */
public class ListReportData implements Serializable{
    public int pid;
    public int targetType;
    public int targetId;
    public int reviewState;
    public String createTime;
    public List<ReasonReq> reasonReqs;
    public int targetUserId;
    public String targetUserName;
    public int userId;
    public String userName;
}
