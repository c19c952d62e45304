/*
 * Pairs a boolean success field with a nested request type, bound by a POST annotation to a path,
 * carrying one int friendId.
 */
package com.telnoren.campus.contacts.saveZcRefuseFriend;

import com.tianpeng.client.tina.annotation.Post;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class SaveZcRefuseFriendPost implements Serializable {

    public boolean success;

    @Post("/contacts/saveZcRefuseFriend")
    public static class Request extends TinaBaseRequest {

        public int friendId;

    }

}
