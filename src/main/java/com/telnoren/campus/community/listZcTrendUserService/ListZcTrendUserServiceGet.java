/*
 * A paged GET request on /community/listZcTrendUserService. The request carries Integer pageNo and
 * pageSize, and the response lists ServiceDataUser entries with no total field, unlike
 * listZcSelfTrendAction.
 */
package com.telnoren.campus.community.listZcTrendUserService;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

public class ListZcTrendUserServiceGet implements Serializable {
    @Get("/community/listZcTrendUserService")
    public static class Request extends TinaBaseRequest {
        public Integer pageNo;
        public Integer pageSize;
    }

    public List<ServiceDataUser> data;
}
