/*
 * Models the parameterless GET to /qiniu/avatarQiniuToken. The reply is read into a single Avatar
 * that holds the upload credentials.
 */
package com.telnoren.campus.qiniu.avatarQiniuToken;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

/**
 * 头像token
 *
 */
public class AvatarQiniuTokenGet implements Serializable {

    public Avatar avatar;

    /**================== 以上为返回参数  ==================*/

    /**
     * 头像token
     *
     */
    @Get("/qiniu/avatarQiniuToken")
    public static class Request extends TinaBaseRequest {

    }
}
