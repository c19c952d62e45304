/*
 * Holds a list of ListMyFriends entries beside a nested GET request type with two boxed
 * parameters, countTotal and userId, either of which may be left null.
 */
package com.telnoren.campus.contacts.listZcMyFriends;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

public class ListZcMyFriendsGet implements Serializable {

    public List<ListMyFriends> list;

    @Get("/contacts/listZcMyFriends")
    public static class Request extends TinaBaseRequest {
        public Integer countTotal;
        public Integer userId;
    }


}
