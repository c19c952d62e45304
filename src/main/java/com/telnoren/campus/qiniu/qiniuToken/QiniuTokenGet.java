/*
 * Models the GET to /qiniu/qiniuToken, which sends a Qiniu space name and reads back a list of
 * Qiniu token entries.
 */
package com.telnoren.campus.qiniu.qiniuToken;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

/**
 * 七牛token
 *
 */
public class QiniuTokenGet implements Serializable {

    public List<Qiniu> qiniuTokens;

    /**================== 以上为返回参数  ==================*/

    /**
     * 七牛token
     *
     */
    @Get("/qiniu/qiniuToken")
    public static class Request extends TinaBaseRequest {
        public String name;  // qiniu中空间名称

    }
}
