/*
 * Holds a boolean success field beside a nested request type, bound by its GET annotation to a
 * path, that sends one int friendId.
 */
package com.telnoren.campus.contacts.checkZcIsMyFriend;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class CheckZcIsMyFriendGet implements Serializable {

    public boolean success;

    @Get("/contacts/checkZcIsMyFriend")
    public static class Request extends TinaBaseRequest {

        public int friendId;

    }

}
