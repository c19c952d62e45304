/*
 * Removes a comment on a trend post with a DELETE on /community/zcTrendNoteComment, keyed by
 * commentId, and reports whether it succeeded.
 */
package com.telnoren.campus.community.zcTrendNoteComment;

import com.tianpeng.client.tina.annotation.Delete;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

/**
 * @Description: 动态帖子评论-删除

 */
public class ZcTrendNoteCommentDelete implements Serializable{
    public boolean success;
    @Delete("/community/zcTrendNoteComment")
    public static class Request extends TinaBaseRequest {
        public int commentId;
    }
}
