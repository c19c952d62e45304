/*
 * Serializable record with the same six fields as StrangerInCity: apply state, face URL, major,
 * school, user id and name.
 */
package com.telnoren.campus.contacts.listZcStrangerInSchool;

import java.io.Serializable;

public class StrangerInSchool implements Serializable {

    public Integer applyState;
    public String faceUrl;
    public String majorName;
    public String schoolName;
    public Integer userId;
    public String userName;

}
