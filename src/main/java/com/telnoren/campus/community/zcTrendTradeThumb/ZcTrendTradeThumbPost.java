/*
 * Adds a like to a trend with a POST on /community/zcTrendTradeThumb, keyed by trendId, and reads
 * back whether it succeeded.
 */
package com.telnoren.campus.community.zcTrendTradeThumb;

import com.tianpeng.client.tina.annotation.Post;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

/**
 * @Description: 动态，点赞

 */
public class ZcTrendTradeThumbPost implements Serializable{
    public boolean success;
    @Post("/community/zcTrendTradeThumb")
    public static class Request extends TinaBaseRequest {
        public int trendId;
    }
}
