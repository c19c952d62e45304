/*
 * Pairs a paged, filterable GET on /community/zcReport with its response, whose data holds the
 * matching ListReportData rows.
 */
package com.telnoren.campus.community.zcReport;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 举报-列表

 */
public class ZcReportGet implements Serializable{
   public List<ListReportData> data;
   @Get("/community/zcReport")
    public static class Request extends TinaBaseRequest {
        /**
         * The boxed filters can stay null when not set, while pageNo and pageSize are primitives
         * that default to 0.
         */
        public Integer countTotal;
        public Long endTime;
        public int pageNo;
        public int pageSize;
        public Integer reasonId;
        public Integer reviewState;
        public Long startTime;
    }
}
