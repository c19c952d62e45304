/*
 * Nested entry in MajorAllData.majorDTOs; it repeats the id, level and name fields but has no
 * child list.
 */
package com.telnoren.campus.community.listAllZcMajor;

import java.io.Serializable;

public class ChildAllData implements Serializable{
	public int majorId;

	public int majorLevel;

	public String majorName;
}
