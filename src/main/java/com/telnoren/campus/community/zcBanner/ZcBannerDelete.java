/*
 * A DELETE request on /community/zcBanner by int id, returning a boolean success. ZcBannerPost and
 * ZcBannerPut share this path.
 */
package com.telnoren.campus.community.zcBanner;

import com.tianpeng.client.tina.annotation.Delete;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class ZcBannerDelete implements Serializable {
    public boolean success;

    @Delete("/community/zcBanner")
    public static class Request extends TinaBaseRequest {
        public int id;
    }
}
