/*
 * Holds a list of StrangerInSchool entries beside a nested GET request type that declares no
 * parameters beyond those of its base class.
 */
package com.telnoren.campus.contacts.listZcStrangerInSchool;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

public class ListZcStrangerInSchoolGet implements Serializable {

    public List<StrangerInSchool> list;

    @Get("/contacts/listZcStrangerInSchool")
    public static class Request extends TinaBaseRequest {

    }

}
