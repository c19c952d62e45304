/*
 * Holds one task's detail as returned in FindTaskDetailByTaskIdGet.data. It carries the
 * publisher's identity and verification flags, the reward amount, the location, the category ids,
 * the works counters and one nested works record.
 */
package com.telnoren.campus.task.findTaskDetailByTaskId;

import java.io.Serializable;
import java.util.List;

public class PiecesTaskDetailDTO implements Serializable {
    public Integer taskId;
    public String nickname;
    public List<String>securities;
    public Integer userId;
    public Boolean realNameAuth;
    public Boolean hosted;
    public Boolean cellPhoneAuth;
    public Integer day;
    public String content;
    public String cityName;
    public Integer mode;
    public Double latitude;
    public Integer worksAvailableNum;
    public Double amount;
    public Integer basicCategor1Id;
    public String title;
    /**
     * The nested works entry uses the same PiecesUserWorksInfoDTO type that
     * FindUserWorksInfoListGet returns as a list.
     */
    public PiecesUserWorksInfoDTO worksInfo;
    public Integer auditState;
    public Integer worksLimit;
    public Integer num;
    public Integer worksNum;
    public Integer succeedNum;
    public Double longitude;
    public Long createTime;
    public Integer basicCategor3Id;
    public String userAvatar;
    public Integer basicCategor2Id;
    public Integer pubCategorId;

}
