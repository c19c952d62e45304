/*
 * Response model for the latest-score GET. The Request sends userId, and data returns a list of
 * ListLatestScoreDTO entries.
 */
package com.telnoren.campus.score.listLatestScore;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

public class ListLatestScoreGet  implements Serializable  {


    public List<ListLatestScoreDTO> data;



    @Get("/score/listLatestScore")
    public static class  Request  extends TinaBaseRequest{

        public int userId;
    }
}
