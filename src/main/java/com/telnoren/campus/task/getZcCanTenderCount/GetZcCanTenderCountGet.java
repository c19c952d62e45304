/*
 * Describes the GET call to /task/getZcCanTenderCount, sent with one first-level category id. The
 * reply's data is a single primitive int.
 */
package com.telnoren.campus.task.getZcCanTenderCount;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class GetZcCanTenderCountGet implements Serializable {

    @Get("/task/getZcCanTenderCount")
    public static class Request extends TinaBaseRequest {
        public int categoryId;//  必传	int		一级分类id
    }

    public int data;

}
