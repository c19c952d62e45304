/*
 * Serializable record of one listed user that adds publicFriendCount and three same-city,
 * same-major and same-school flags to the profile fields.
 */
package com.telnoren.campus.contacts.listZcStrangerRandom;

import java.io.Serializable;

public class StrangerRandom implements Serializable {

    public Integer applyState;
    public String faceUrl;
    public String majorName;
    public Integer publicFriendCount;
    /**
     * Boxed Booleans, so each of these flags can be null as well as true or false.
     */
    public Boolean sameCity;
    public Boolean sameMajor;
    public Boolean sameSchool;
    public String schoolName;
    public Integer userId;
    public String userName;
}
