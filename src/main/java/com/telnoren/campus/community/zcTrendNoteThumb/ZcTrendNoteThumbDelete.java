/*
 * Withdraws a like on a trend post with a DELETE on /community/zcTrendNoteThumb, keyed by trendId,
 * and reads back whether it succeeded.
 */
package com.telnoren.campus.community.zcTrendNoteThumb;

import com.tianpeng.client.tina.annotation.Delete;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

/**
 * @Description: 动态帖子，取消点赞

 */
public class ZcTrendNoteThumbDelete implements Serializable{
    public boolean success;
    @Delete("/community/zcTrendNoteThumb")
    public static class Request extends TinaBaseRequest {
        public int trendId;
    }
}
