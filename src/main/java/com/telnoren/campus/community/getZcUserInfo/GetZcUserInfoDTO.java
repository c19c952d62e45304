/*
 * Holds one user's id, name and avatar string as carried in GetZcUserInfoGet.data.
 */
package com.telnoren.campus.community.getZcUserInfo;

import java.io.Serializable;

public class GetZcUserInfoDTO implements Serializable{
	public String userAvatar;

	public int userId;

	public String userName;
}
