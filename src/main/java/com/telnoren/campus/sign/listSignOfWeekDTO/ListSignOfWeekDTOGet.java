/*
 * Response model for the weekly sign-in GET. The Request sends userId, and data returns a list of
 * ListSignOfWeekDTO day entries.
 */
package com.telnoren.campus.sign.listSignOfWeekDTO;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

public class ListSignOfWeekDTOGet  implements Serializable  {

    public List<ListSignOfWeekDTO> data;

    @Get("/sign/listSignOfWeekDTO")
    public static class  Request  extends TinaBaseRequest{

        public int userId;
    }
}
