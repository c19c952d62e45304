/*
 * Removes a like from a trend with a DELETE on /community/zcTrendTradeThumb, keyed by trendId;
 * ZcTrendTradeThumbPost adds it on the same path.
 */
package com.telnoren.campus.community.zcTrendTradeThumb;

import com.tianpeng.client.tina.annotation.Delete;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

/**
 * @Description: 动态，删除点赞

 */
public class ZcTrendTradeThumbDelete implements Serializable{
    public boolean success;
    @Delete("/community/zcTrendTradeThumb")
    public static class Request extends TinaBaseRequest {
        public int trendId;
    }
}
