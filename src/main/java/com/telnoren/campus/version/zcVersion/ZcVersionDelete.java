/*
 * Describes a DELETE call to /version/zcVersion that sends only a version id, with success as the
 * boolean reply; it shares its path with the GET, POST and PUT types in this package.
 */
package com.telnoren.campus.version.zcVersion;

import com.tianpeng.client.tina.annotation.Delete;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class ZcVersionDelete implements Serializable {
    public boolean success;
	@Delete(value = "/version/zcVersion")
	public static class Request extends TinaBaseRequest {
		public int id;
	}
}
