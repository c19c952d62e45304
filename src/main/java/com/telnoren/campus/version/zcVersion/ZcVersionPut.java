/*
 * Describes a PUT call to /version/zcVersion with the same fields as ZcVersionPost plus the id of
 * the record. Here updateType is a boxed Integer that may stay null, while osType and operatorId
 * default to 0.
 */
package com.telnoren.campus.version.zcVersion;

import com.tianpeng.client.tina.annotation.Put;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class ZcVersionPut implements Serializable {
    public boolean success;
    @Put(value = "/version/zcVersion")
    public static class Request extends TinaBaseRequest {
    	public int id;/*	主键id*/
    	public int osType;
    	public String appVersion;
    	public String downloadUrl;
    	public String updateContent;
    	public Integer updateType;
    	public int operatorId;
    	public String operatorName;
    }
}
