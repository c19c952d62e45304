/*
 * A POST request on /community/zcBanner that sends a banner's image and forward URLs plus the
 * operator's id and name. It carries no id, unlike ZcBannerPut.
 */
package com.telnoren.campus.community.zcBanner;

import com.tianpeng.client.tina.annotation.Post;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class ZcBannerPost implements Serializable {
    public boolean success;

    @Post("/community/zcBanner")
    public static class Request extends TinaBaseRequest {
        public String imageUrl;
        public String forwardUrl;
        public int operatorId;
        public String operatorName;
    }
}
