/*
 * Holds a list of ListFriendApply entries beside a nested GET request type whose fields carry
 * paging inputs.
 */
package com.telnoren.campus.contacts.listZcFriendApply;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

public class ListZcFriendApplyGet implements Serializable {

    public List<ListFriendApply> list;

    @Get("/contacts/listZcFriendApply")
    public static class Request extends TinaBaseRequest {
        /**
         * Boxed, so it can stay null when unset, while currentPage and pageSize are primitives
         * that default to 0.
         */
        public Integer countTotal;
        public int currentPage;
        public int pageSize;
    }

}
