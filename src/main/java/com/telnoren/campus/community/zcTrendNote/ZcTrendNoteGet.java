/*
 * Fetches one trend post by its trendId with a GET on /community/zcTrendNote, and returns it in
 * data as a TrendNoteDetailDTO.
 */
package com.telnoren.campus.community.zcTrendNote;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

/**
 * @Description: 获取动态详情

 */
public class ZcTrendNoteGet implements Serializable{
    public TrendNoteDetailDTO data;
    @Get("/community/zcTrendNote")
    public static class Request extends TinaBaseRequest {
        public int trendId;
    }
}
