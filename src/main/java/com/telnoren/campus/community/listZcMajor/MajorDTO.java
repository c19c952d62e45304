/*
 * A serializable record of one major, holding an int majorId and its majorName string.
 */
package com.telnoren.campus.community.listZcMajor;

import java.io.Serializable;

public class MajorDTO implements Serializable {
    public int majorId;
    public String majorName;
}
