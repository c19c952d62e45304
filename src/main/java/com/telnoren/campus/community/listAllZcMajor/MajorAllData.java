/*
 * One top-level major: its id, level and name, plus majorDTOs holding ChildAllData entries one
 * level down.
 */
package com.telnoren.campus.community.listAllZcMajor;

import java.io.Serializable;
import java.util.List;

public class MajorAllData implements Serializable{
	public List<ChildAllData> majorDTOs;

	public int majorId;

	public int majorLevel;

	public String majorName;
}
