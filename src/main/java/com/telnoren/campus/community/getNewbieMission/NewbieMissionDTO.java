/*
 * Groups a named mission with its ordered MissionStepDTO list and an int allFinished field.
 */
package com.telnoren.campus.community.getNewbieMission;

import java.io.Serializable;
import java.util.List;

public class NewbieMissionDTO implements Serializable{
	public int allFinished;

	public String name;

	public List<MissionStepDTO> steps;
}
