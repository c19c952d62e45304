/*
 * Likes a trend post with a POST on /community/zcTrendNoteThumb, keyed by trendId;
 * ZcTrendNoteThumbDelete undoes it on the same path.
 */
package com.telnoren.campus.community.zcTrendNoteThumb;

import com.tianpeng.client.tina.annotation.Post;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

/**
 * @Description:  动态帖子点赞

 */
public class ZcTrendNoteThumbPost implements Serializable{
    public boolean success;
    @Post("/community/zcTrendNoteThumb")
    public static class Request extends TinaBaseRequest {
    public int trendId;
    }
}
