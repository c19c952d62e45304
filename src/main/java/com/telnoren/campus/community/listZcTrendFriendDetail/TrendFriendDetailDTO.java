/*
 * Links a user to a friend, giving each side's id, avatar and name, the friend's school and major,
 * and an Integer relationType.
 */
package com.telnoren.campus.community.listZcTrendFriendDetail;

import java.io.Serializable;

public class TrendFriendDetailDTO implements Serializable {
    public Integer userId;
    public String userAvatar;
    public String userName;
    public Integer friendId;
    public String friendAvatar;
    public String friendName;
    public Integer friendSchoolId;
    public String friendSchoolName;
    public String friendMajorName;
    public Integer relationType;
}
