/*
 * Deletes a comment with a DELETE on /community/zcTrendTradeComment, keyed by commentId, and reads
 * back a success flag.
 */
package com.telnoren.campus.community.zcTrendTradeComment;

import com.tianpeng.client.tina.annotation.Delete;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

/**
 * @Description: 动态交易评论-删除

 */
public class ZcTrendTradeCommentDelete implements Serializable{
    public boolean success;
    @Delete("/community/zcTrendTradeComment")
    public static class Request extends TinaBaseRequest {
        public int commentId;
    }
}
