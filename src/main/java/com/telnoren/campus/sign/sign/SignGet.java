/*
 * Pairs a GET request to /sign/sign, which carries only a user id, with the reply's shape: a
 * string payload plus a code, a description and a success flag.
 */
package com.telnoren.campus.sign.sign;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class SignGet implements Serializable {
    @Get("/sign/sign")
    public static class Request extends TinaBaseRequest {
        public int userId;
    }

    public String data;
    public String code;
    public String description;
    public boolean success;
}
