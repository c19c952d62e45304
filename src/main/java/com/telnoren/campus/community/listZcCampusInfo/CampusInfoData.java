/*
 * Pairs a campus name with its int cid, as listed by listZcCampusInfo.
 */
package com.telnoren.campus.community.listZcCampusInfo;

import java.io.Serializable;

public class CampusInfoData implements Serializable{
	public String campusName;

	public int cid;
}
