/*
 * Holds a text value together with an integer type code; both fields are package-visible and start
 * out null.
 */
package com.telnoren.campus.relationship.bean;

public class LabelType {
    String string;
    Integer type;

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
