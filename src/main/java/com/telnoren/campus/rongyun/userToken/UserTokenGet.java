/*
 * Response model for the userToken GET. The Request sends a name and a portraitUri, and the token
 * string comes back in data.
 */
package com.telnoren.campus.rongyun.userToken;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class UserTokenGet  implements Serializable  {


    public String data;


    @Get("/rongyun/userToken")
    public static class  Request  extends TinaBaseRequest{

        public String name;
        public String portraitUri;
    }
}
