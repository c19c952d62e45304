/*
 * Response model for the growth-properties GET. The nested Request sends userId, and the reply's
 * data object maps to GetGrowthPropertiesDTO.
 */
package com.telnoren.campus.resume.getGrowthProperties;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class GetGrowthPropertiesGet implements Serializable  {

    public GetGrowthPropertiesDTO data;

    @Get("/resume/getGrowthProperties")
    public static class Request extends TinaBaseRequest{

        public int userId;
    }
}
