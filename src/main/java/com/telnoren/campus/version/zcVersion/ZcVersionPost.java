/*
 * Describes a POST call to /version/zcVersion that carries a new version record for an osType,
 * plus the operator's id and name. Unlike ZcVersionPut, it has no id, and its updateType is a
 * primitive int.
 */
package com.telnoren.campus.version.zcVersion;

import com.tianpeng.client.tina.annotation.Post;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class ZcVersionPost implements Serializable {
    public boolean success;
    @Post(value = "/version/zcVersion")
    public static class Request extends TinaBaseRequest {
    	public int osType;
    	public String appVersion;
    	public String downloadUrl;
    	public String updateContent;
    	public int updateType;
    	public int operatorId;
    	public String operatorName;
    }
}
