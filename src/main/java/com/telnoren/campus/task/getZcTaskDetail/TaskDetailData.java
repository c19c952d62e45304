/*
 * Holds the detail of one task returned by GetZcTaskDetailGet. It has much the same fields as
 * PiecesTaskDetailDTO. It lacks the nested works entry, the num, worksNum and succeedNum counters,
 * and userAvatar.
 */
package com.telnoren.campus.task.getZcTaskDetail;

import java.io.Serializable;
import java.util.List;

public class TaskDetailData implements java.io.Serializable {
    public Integer taskId;
    public String title;
    public String content;
    public Integer day;
    public Boolean realNameAuth;
    public Boolean hosted;
    public Boolean cellPhoneAuth;
    public Integer auditState;

    public Integer mode;
    public String nickname;

    public Integer basicCategor3Id;

    public Double longitude;

    public Long createTime;

    public Double amount;
    public String cityName;

    public Integer worksLimit;
    public Double latitude;
    public Integer basicCategor1Id;
    public Integer basicCategor2Id;
    public Integer pubCategorId;//发布者标识 0个人 平台账号  其他id与之关联
    //担保列表
    public List<String> securities;
    public Integer worksAvailableNum;
    public Integer userId;
}
