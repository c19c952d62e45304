/*
 * Describes a POST call to /version/releaseZcVersion that sends a version id, a releaseState and
 * the operator's id and name; success holds the boolean reply.
 */
package com.telnoren.campus.version.releaseZcVersion;

import com.tianpeng.client.tina.annotation.Post;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class ReleaseZcVersionPost implements Serializable {
    public boolean success;
    @Post(value = "/version/releaseZcVersion")
    public static class Request extends TinaBaseRequest {
        public int id;
        public int releaseState;
        public int operatorId;
        public String operatorName;
    }
}
