/*
 * Pairs a GET request on /community/listZcTrendFriendDetail, which sends one Integer trendId, with
 * a response that lists TrendFriendDetailDTO entries in data.
 */
package com.telnoren.campus.community.listZcTrendFriendDetail;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

public class ListZcTrendFriendDetailGet implements Serializable {
    @Get("/community/listZcTrendFriendDetail")
    public static class Request extends TinaBaseRequest {
        public Integer trendId;
    }

    public List<TrendFriendDetailDTO> data;
}
