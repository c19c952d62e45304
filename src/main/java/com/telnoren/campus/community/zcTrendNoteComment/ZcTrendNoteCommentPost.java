/*
 * Posts a comment on a trend post with a POST on /community/zcTrendNoteComment; trendId names the
 * post, and the boxed replyUserId can be left null.
 */
package com.telnoren.campus.community.zcTrendNoteComment;

import com.tianpeng.client.tina.annotation.Post;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

/**
 * @Description: 动态帖子评论-评论

 */
public class ZcTrendNoteCommentPost implements Serializable{
    public boolean success;
    @Post("/community/zcTrendNoteComment")
    public static class Request extends TinaBaseRequest {
        public String commentText;
        public Integer replyUserId;
        public int trendId;
    }
}
