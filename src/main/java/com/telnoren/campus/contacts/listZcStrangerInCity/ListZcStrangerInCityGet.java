/*
 * Holds a list of StrangerInCity entries beside a nested GET request type taking a boxed
 * countTotal, which may be null, plus primitive currentPage and pageSize that default to 0 when
 * unset.
 */
package com.telnoren.campus.contacts.listZcStrangerInCity;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

public class ListZcStrangerInCityGet implements Serializable {

    public List<StrangerInCity> list;

    @Get("/contacts/listZcStrangerInCity")
    public static class Request extends TinaBaseRequest {
        public Integer countTotal;
        public int currentPage;
        public int pageSize;
    }



}
