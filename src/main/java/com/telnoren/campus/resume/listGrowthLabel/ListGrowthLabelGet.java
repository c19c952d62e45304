/*
 * Response model for the growth-label GET. The Request sends userId, and data returns a list of
 * label groups, each with its category and labels.
 */
package com.telnoren.campus.resume.listGrowthLabel;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

public class ListGrowthLabelGet  implements Serializable  {


    public List<ListGrowthLabelDTO> data;



    @Get("/resume/listGrowthLabel")
    public static class  Request  extends TinaBaseRequest{

        public int userId;
    }
}
