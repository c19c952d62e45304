/*
 * Holds a boolean success field beside a nested POST request type, annotated with its path, that
 * adds no fields to its base class.
 */
package com.telnoren.campus.count.zcSaveOpenApp;

import com.tianpeng.client.tina.annotation.Post;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class ZcSaveOpenAppPost implements Serializable {

    public boolean success;

    @Post("/count/zcSaveOpenApp")
    public static class Request extends TinaBaseRequest {

    }

}
