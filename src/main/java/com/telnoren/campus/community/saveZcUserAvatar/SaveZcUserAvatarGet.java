/*
 * A GET request on /community/saveZcUserAvatar that sends an int type and gets one String back in
 * data. SaveZcUserAvatarPost uses the same path.
 */
package com.telnoren.campus.community.saveZcUserAvatar;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class SaveZcUserAvatarGet implements Serializable{
    @Get("/community/saveZcUserAvatar")
    public static class Request extends TinaBaseRequest {
        public int type;
    }

    public String data;
}
