/*
 * Adds a comment or a reply with a POST on /community/zcTrendTradeComment, sending the text, the
 * trendId and a boxed replyUserId that can be left null.
 */
package com.telnoren.campus.community.zcTrendTradeComment;

import com.tianpeng.client.tina.annotation.Post;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

/**
 * @Description: 动态评论,回复

 */
public class ZcTrendTradeCommentPost implements Serializable{
    public boolean success;
    @Post("/community/zcTrendTradeComment")
    public static class Request extends TinaBaseRequest {
        public String commentText;
        public Integer replyUserId;
        public int trendId;
    }
}
