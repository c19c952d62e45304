/*
 * Pairs a boolean success field with a nested request type that its GET annotation binds to a path
 * and that carries one int friendId.
 */
package com.telnoren.campus.contacts.checkZcIsApplyFriend;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class CheckZcIsApplyFriendGet implements Serializable {

    public boolean success;

    @Get("/contacts/checkZcIsApplyFriend")
    public static class Request extends TinaBaseRequest {

        public int friendId;

    }

}
