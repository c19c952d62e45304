/*
 * Serializable holder for one entry of NewbieMissionDTO.steps, with its text, redirect, score and
 * status.
 */
package com.telnoren.campus.community.getNewbieMission;

import java.io.Serializable;

public class MissionStepDTO implements Serializable{
	public String desc;

	public int id;

	public String redirect;

	public int score;

	public String subDesc;

	public int status;
}
