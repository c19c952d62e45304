/*
 * Pairs a GET request on /community/listZcMajor, which carries one int majorId, with a response
 * whose data field holds a list of MajorDTO entries.
 */
package com.telnoren.campus.community.listZcMajor;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

public class ListZcMajorGet implements Serializable{
    @Get("/community/listZcMajor")
    public static class Request extends TinaBaseRequest {
        public int majorId;
    }

    public List<MajorDTO> data;
}
