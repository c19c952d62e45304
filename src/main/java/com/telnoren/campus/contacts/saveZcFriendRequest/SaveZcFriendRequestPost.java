/*
 * Holds a boolean success field alongside a nested POST request type, annotated with its path,
 * whose only own field is an int friendId.
 */
package com.telnoren.campus.contacts.saveZcFriendRequest;

import com.tianpeng.client.tina.annotation.Post;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class SaveZcFriendRequestPost implements Serializable {

    public boolean success;

    @Post("/contacts/saveZcFriendRequest")
    public static class Request extends TinaBaseRequest {

        public int friendId;

    }

}
