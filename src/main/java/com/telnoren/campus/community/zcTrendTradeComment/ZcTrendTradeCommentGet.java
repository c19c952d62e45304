/*
 * Lists the comments for one trendId with a paged GET on /community/zcTrendTradeComment, and
 * returns them in data as TrendCommentDTO rows.
 */
package com.telnoren.campus.community.zcTrendTradeComment;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 获取trend评论列表

 */
public class ZcTrendTradeCommentGet implements Serializable{
   public List<TrendCommentDTO> data;
   @Get("/community/zcTrendTradeComment")
    public static class Request extends TinaBaseRequest {
        /**
         * The boxed page fields can stay null, while trendId is a primitive that defaults to 0.
         */
        public Integer pageNo;
        public Integer pageSize;
        public int trendId;
    }
}
