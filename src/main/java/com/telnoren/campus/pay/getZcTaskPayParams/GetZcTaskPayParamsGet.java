/*
 * Response shape holding PayParams, plus a Request marked with @Get for the pay-params path, keyed
 * by an out trade number.
 */
package com.telnoren.campus.pay.getZcTaskPayParams;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class GetZcTaskPayParamsGet implements Serializable {
public PayParams data;

@Get("/pay/getZcTaskPayParams")
public static class Request extends TinaBaseRequest {
public String outTradeNo;

}
}
