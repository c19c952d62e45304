/*
 * Pairs a GET request on /community/listZcReportReason with a list of ReasonData. The request's
 * sid is a boxed Integer, so it may stay null.
 */
package com.telnoren.campus.community.listZcReportReason;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

public class ListZcReportReasonGet implements Serializable {
    public List<ReasonData> data;

    @Get("/community/listZcReportReason")
    public static class Request extends TinaBaseRequest {
        public Integer sid;
    }
}
