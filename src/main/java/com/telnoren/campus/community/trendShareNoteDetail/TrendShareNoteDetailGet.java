/*
 * A GET request on /community/trendShareNoteDetail that sends a primitive int trendId and returns
 * one TrendShareNoteDetailDTO in data, not a list.
 */
package com.telnoren.campus.community.trendShareNoteDetail;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class TrendShareNoteDetailGet implements Serializable {
    @Get("/community/trendShareNoteDetail")
    public static class Request extends TinaBaseRequest {
        public int trendId;
    }

    public TrendShareNoteDetailDTO data;
}
