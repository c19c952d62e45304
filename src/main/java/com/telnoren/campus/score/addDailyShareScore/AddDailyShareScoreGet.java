/*
 * Response model for the daily share-score GET, which sends userId. The reply carries code, data
 * and description, plus success, a boxed Boolean that can hold null.
 */
package com.telnoren.campus.score.addDailyShareScore;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class AddDailyShareScoreGet  implements Serializable  {

    public String code;
    public String data;
    public String description;
    public Boolean success;

    @Get("/score/addDailyShareScore")
    public static class  Request  extends TinaBaseRequest{

        public int userId;
    }
}
