/*
 * Pairs a GET request on /community/listZcProvince, which sends a String sid, with a response
 * whose data field lists ProvinceData entries.
 */
package com.telnoren.campus.community.listZcProvince;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

public class ListZcProvinceGet implements Serializable {
    @Get("/community/listZcProvince")
    public static class Request extends TinaBaseRequest {
        public String sid;
    }

    public List<ProvinceData> data;
}
