/*
 * Response model for the GET bound to /resume/checkOpenAccount. The nested empty Request sends no
 * parameters, and success holds the reply.
 */
package com.telnoren.campus.resume.checkOpenAccount;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class CheckOpenAccountGet implements Serializable{
    public boolean success;

    @Get("/resume/checkOpenAccount")
    public static class Request extends TinaBaseRequest{}
}
