/*
 * Describes a GET call to /zbjcheck whose Request sends no fields and whose outer class declares
 * no reply fields.
 */
package com.telnoren.campus.zbjcheck;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class ZbjcheckGet implements Serializable {

	@Get(value = "/zbjcheck")
	public static class Request extends TinaBaseRequest {
	}
}
