/*
 * Pairs a boolean success field with a nested request type, bound to a path by its POST
 * annotation, that sends one int friendId.
 */
package com.telnoren.campus.contacts.saveZcAgreeFriend;

import com.tianpeng.client.tina.annotation.Post;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class SaveZcAgreeFriendPost implements Serializable {

    public boolean success;

    @Post("/contacts/saveZcAgreeFriend")
    public static class Request extends TinaBaseRequest {

        public int friendId;

    }

}
