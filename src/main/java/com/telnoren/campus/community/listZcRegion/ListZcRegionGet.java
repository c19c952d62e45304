/*
 * Pairs a GET request on /community/listZcRegion with a list of RegionZcData. The request's
 * parentId is a primitive int, so an unset value defaults to 0.
 */
package com.telnoren.campus.community.listZcRegion;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

public class ListZcRegionGet implements Serializable {
    @Get("/community/listZcRegion")
    public static class Request extends TinaBaseRequest {
        public int parentId;
    }

    public List<RegionZcData> data;
}
