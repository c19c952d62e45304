/*
 * Response model for the score-config GET. The empty Request sends no parameters, and data returns
 * a list of name and score pairs.
 */
package com.telnoren.campus.score.listScoreConfig;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

public class ListScoreConfigGet implements Serializable  {


    public List<ListScoreConfigDTO> data;



    @Get("/score/listScoreConfig")
    public static class  Request  extends TinaBaseRequest{}
}
