/*
 * Response model for the total-score GET. The Request sends userId, and data is a primitive int,
 * so it starts at zero.
 */
package com.telnoren.campus.score.getTotalScore;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class GetTotalScoreGet  implements Serializable  {

    public int data;

    @Get("/score/getTotalScore")
    public static class  Request  extends TinaBaseRequest{

        public int userId;
    }
}
