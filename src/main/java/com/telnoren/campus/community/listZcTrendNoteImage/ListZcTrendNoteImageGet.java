/*
 * A batch GET request on /community/listZcTrendNoteImage. A list of trend ids goes in, and data
 * holds TrendNoteImageDTO entries, each pairing a trendId with image URLs.
 */
package com.telnoren.campus.community.listZcTrendNoteImage;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

public class ListZcTrendNoteImageGet implements Serializable {
    @Get("/community/listZcTrendNoteImage")
    public static class Request extends TinaBaseRequest {
        public List<Integer> trendIds;
    }

    public List<TrendNoteImageDTO> data;
}
