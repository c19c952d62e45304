/*
 * Holds one works record. Unlike PiecesUserWorksInfoDTO, it uses primitive ints, so numbers that
 * are never set stay 0, and its issuccess field is a String.
 */
package com.telnoren.campus.task.getZcUserWorkInfo;

import java.io.Serializable;

public class ZcUserWorkInfoDTO implements Serializable {

    public String content;
    public String nickname;
    public int userId;

    public int worksId;
    public int taskId;

    public int iseliminate;
    public int isalternative;//0 未处理  1 已入围  2 未入围  3 最终胜出的投稿
    public String issuccess;//1 已投稿  未投 投稿
}
