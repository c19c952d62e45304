/*
 * Serializable record of one listed user, with an apply state, face URL, major, school, user id
 * and name.
 */
package com.telnoren.campus.contacts.listZcStrangerInCity;

import java.io.Serializable;

public class StrangerInCity implements Serializable {

    public Integer applyState;
    public String faceUrl;
    public String majorName;
    public String schoolName;
    public Integer userId;
    public String userName;

}
