/*
 * Describes one works entry, shared by FindTaskDetailByTaskIdGet (through
 * PiecesTaskDetailDTO.worksInfo) and FindUserWorksInfoListGet (as a list). Every field is a boxed
 * type or a String, so each one can hold null.
 */
package com.telnoren.campus.task.findTaskDetailByTaskId;

import java.io.Serializable;

public class PiecesUserWorksInfoDTO implements Serializable {
    public Integer worksId;
    public Integer userId;
    public String content;
    public Integer cityId;
    public Integer iseliminate;
    public String nickname;
    public Integer taskId;
    public Integer proviceId;
    public Integer createtime;
    public String files;
    public String createymd;
    public Integer issuccess;
    public Integer isalternative;
    public String userAvatar;
    public String abilityLvName;

}
