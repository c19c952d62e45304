/*
 * Pages through the comments of one trend post with a GET on /community/zcTrendNoteComment, and
 * returns them as ZcTreadData rows.
 */
package com.telnoren.campus.community.zcTrendNoteComment;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 动态帖子评论-列表

 */
public class ZcTrendNoteCommentGet implements Serializable{
    public List<ZcTreadData> data;
    @Get("/community/zcTrendNoteComment")
    public static class Request extends TinaBaseRequest {
        /**
         * Paging fields are boxed, so they can stay null when unset, while the primitive trendId
         * defaults to 0.
         */
        public Integer pageNo;
        public Integer pageSize;
        public int trendId;
    }
}
