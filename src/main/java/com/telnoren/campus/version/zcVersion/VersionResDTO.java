/*
 * Serializable version record returned in ZcVersionGet.data: the app version, its download URL,
 * its update notes and an update type.
 */
package com.telnoren.campus.version.zcVersion;

import java.io.Serializable;

public class VersionResDTO implements Serializable {
	public String appVersion;
	public String downloadUrl;
	public String updateContent;
	public Integer updateType;
}
