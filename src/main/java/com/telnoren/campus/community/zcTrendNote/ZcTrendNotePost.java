/*
 * Publishes a trend post with a POST on /community/zcTrendNote, sending serivceId, the note text
 * and image URLs as plain strings, and reads back a success flag.
 */
package com.telnoren.campus.community.zcTrendNote;

import com.tianpeng.client.tina.annotation.Post;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

/**
 * @Description:  动态帖子发布

 */
public class ZcTrendNotePost implements Serializable{
    public boolean success;
    @Post("/community/zcTrendNote")
    public static class Request extends TinaBaseRequest {
    public Integer serivceId;
    public List<String> imageUrls;
    public String noteText;
    }
}
