/*
 * A paged GET request on /community/listZcSelfTrendAction. The response carries a list of
 * SelfHomeTrendActionData items plus an int total.
 */
package com.telnoren.campus.community.listZcSelfTrendAction;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

public class ListZcSelfTrendActionGet implements Serializable {
    public List<SelfHomeTrendActionData> data;
    public int total;

    @Get("/community/listZcSelfTrendAction")
    public static class Request extends TinaBaseRequest {
        /**
         * All three paging fields are boxed Integers, so each stays null until it is set.
         */
        public Integer pageNo;
        public Integer pageSize;
        public Integer countTotal;
    }
}
