/*
 * Holds a boolean success field beside a nested request type, bound to a path by its DELETE
 * annotation, that carries one int friendId.
 */
package com.telnoren.campus.contacts.removeZcFriend;

import com.tianpeng.client.tina.annotation.Delete;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class RemoveZcFriendDelete implements Serializable {

    public boolean success;

    @Delete("/contacts/removeZcFriend")
    public static class Request extends TinaBaseRequest {

        public int friendId;

    }

}
