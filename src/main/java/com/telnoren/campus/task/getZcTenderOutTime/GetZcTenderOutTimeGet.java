/*
 * Describes the GET call to /task/getZcTenderOutTime, keyed by tender id. Its reply is a single
 * primitive long, not an object.
 */
package com.telnoren.campus.task.getZcTenderOutTime;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class GetZcTenderOutTimeGet implements Serializable {

    @Get("/task/getZcTenderOutTime")
    public static class Request extends TinaBaseRequest {
        public int tenderId;
    }

    //返回响应外包时间
    public long data;

}
