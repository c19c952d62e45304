/*
 * A batch GET request on /community/listZcTrendNote. The request sends a list of trend ids, and
 * the response returns TrendServiceDTO entries, each naming its trendId.
 */
package com.telnoren.campus.community.listZcTrendNote;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

public class ListZcTrendNoteGet implements Serializable {
    public List<TrendServiceDTO> data;

    @Get("/community/listZcTrendNote")
    public static class Request extends TinaBaseRequest {
        public List<Integer> trendIds;
    }
}
