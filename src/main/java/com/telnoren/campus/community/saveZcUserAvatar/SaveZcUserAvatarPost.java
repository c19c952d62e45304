/*
 * A POST request on /community/saveZcUserAvatar that sends an avatarUrl string and reads back a
 * boolean success, which defaults to false when unset.
 */
package com.telnoren.campus.community.saveZcUserAvatar;

import com.tianpeng.client.tina.annotation.Post;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class SaveZcUserAvatarPost implements Serializable {
    @Post("/community/saveZcUserAvatar")
    public static class Request extends TinaBaseRequest {
        public String avatarUrl;
    }

    public boolean success;

}
