/*
 * Holds a list of StrangerRandom entries beside a nested GET request type whose only field of its
 * own is a boxed countTotal, which may be left null.
 */
package com.telnoren.campus.contacts.listZcStrangerRandom;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

public class ListZcStrangerRandomGet implements Serializable {

    public List<StrangerRandom> list;

    @Get("/contacts/listZcStrangerRandom")
    public static class Request extends TinaBaseRequest {
        public Integer countTotal;
    }

}
