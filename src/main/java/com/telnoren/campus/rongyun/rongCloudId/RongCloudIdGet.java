/*
 * Response model for the rongCloudId GET. Request.userId is a boxed Integer, so it can hold null,
 * and the reply is a string id.
 */
package com.telnoren.campus.rongyun.rongCloudId;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class RongCloudIdGet implements Serializable  {

    public String rongCloudId;

    @Get("/rongyun/rongCloudId")
    public static class  Request  extends TinaBaseRequest{

        public Integer userId;
    }
}
