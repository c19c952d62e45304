/*
 * Serializable record of one listed user, holding a face URL, major name, school name, user id and
 * user name.
 */
package com.telnoren.campus.contacts.listZcMyFriends;

import java.io.Serializable;

public class ListMyFriends implements Serializable {

    public String faceUrl;
    public String majorName;
    public String schoolName;
    public Integer userId;
    public String userName;

}
