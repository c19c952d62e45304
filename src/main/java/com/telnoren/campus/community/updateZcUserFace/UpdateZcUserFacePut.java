/*
 * A PUT request on /community/updateZcUserFace that sends a faceUrl string and reads back a
 * boolean success, which is false by default.
 */
package com.telnoren.campus.community.updateZcUserFace;

import com.tianpeng.client.tina.annotation.Put;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class UpdateZcUserFacePut implements Serializable {
    @Put("/community/updateZcUserFace")
    public static class Request extends TinaBaseRequest {
        public String faceUrl;
    }

    public boolean success;
}
