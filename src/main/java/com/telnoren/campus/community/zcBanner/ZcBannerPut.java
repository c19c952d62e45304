/*
 * A PUT request on /community/zcBanner with the same fields as ZcBannerPost plus an int id. Both
 * id and operatorId are primitive, so unset values default to 0.
 */
package com.telnoren.campus.community.zcBanner;

import com.tianpeng.client.tina.annotation.Put;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class ZcBannerPut implements Serializable {
    public boolean success;

    @Put("/community/zcBanner")
    public static class Request extends TinaBaseRequest {
        public int id;
        public String imageUrl;
        public String forwardUrl;
        public int operatorId;
        public String operatorName;
    }
}
