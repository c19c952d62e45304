/*
 * Serializable record of one applicant, holding a face string, a user id, a name and an integer
 * apply state.
 */
package com.telnoren.campus.contacts.listZcFriendApply;

import java.io.Serializable;

public class ListFriendApply implements Serializable {

    public String applyUserFace;
    public Integer applyUserId;
    public String applyUserName;
    public Integer applyState;

}
