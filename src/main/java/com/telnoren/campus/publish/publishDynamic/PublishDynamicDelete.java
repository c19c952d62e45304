package com.telnoren.campus.publish.publishDynamic;

import com.tianpeng.client.tina.annotation.Delete;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

//发布动态删除

public class PublishDynamicDelete implements Serializable{
    public boolean  success;

    @Delete("/publish/publishDynamic")
    public static class Request extends TinaBaseRequest {

        public Integer trendId;

    }

}
