/*
 * Pairs a schoolmate record with the letter key that sorts and sections them in a list.
 */
package com.telnoren.campus.relationship.bean;

import com.telnoren.campus.contacts.listZcStrangerInSchool.StrangerInSchool;

/**
 * A schoolmate who is not yet a friend, with the letter the list sorts them under.
 */
public class StrangerInfo {
    private StrangerInSchool personInfo;
    /**
     * Set by whoever builds the list; nothing here derives it from the person's name.
     */
    private String sortKey;

    public StrangerInSchool getPersonInfo() {
        return personInfo;
    }

    public void setPersonInfo(StrangerInSchool personInfo) {
        this.personInfo = personInfo;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }
}
