/*
 * Describes a GET call to /version/zcVersion that sends the client's osType and clientVersion and
 * receives a VersionResDTO in data.
 */
package com.telnoren.campus.version.zcVersion;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class ZcVersionGet implements Serializable {
    public VersionResDTO data;
	@Get(value = "/version/zcVersion")
	public static class Request extends TinaBaseRequest {
		public int osType;
		public String clientVersion;
	}
}
