/*
 * Sends a DELETE on /community/zcTrendNote that carries a single commentId, and reads back whether
 * the call succeeded.
 */
package com.telnoren.campus.community.zcTrendNote;

import com.tianpeng.client.tina.annotation.Delete;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

/**
 * @Description: 动态帖子-删除

 */
public class ZcTrendNoteDelete implements Serializable{
    public boolean success;
    @Delete("/community/zcTrendNote")
    public static class Request extends TinaBaseRequest {
        public int commentId;
    }
}
