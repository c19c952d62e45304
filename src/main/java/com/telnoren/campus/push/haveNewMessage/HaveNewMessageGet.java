/*
 * Models the GET to /push/haveNewMessage. The nested Request sends no parameters, its annotation
 * sets the path, and the reply is read into the success flag.
 */
package com.telnoren.campus.push.haveNewMessage;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

/**
 * 获取是否有新消息
 *
 */
public class HaveNewMessageGet implements Serializable {

    public boolean success;

    /**================== 以上为返回参数  ==================*/

    /**
     * 获取是否有新消息
     *
     */
    @Get("/push/haveNewMessage")
    public static class Request extends TinaBaseRequest {

    }
}
