/*
 * Describes the GET call to /task/listZcCategory1, whose boxed school id may be left null. It
 * returns a list of Category1Data first-level categories.
 */
package com.telnoren.campus.task.listZcCategory1;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

public class ListZcCategory1Get implements Serializable {
    @Get("/task/listZcCategory1")
    public static class Request extends TinaBaseRequest {
        public Integer sid;//学校id
    }


    public List<Category1Data> data;
}
