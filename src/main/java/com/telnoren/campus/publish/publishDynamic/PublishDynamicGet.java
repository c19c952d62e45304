package com.telnoren.campus.publish.publishDynamic;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

//发布动态详情

public class PublishDynamicGet implements Serializable {

    public PublicData data;

    @Get("/publish/publishDynamic")
    public static class Request extends TinaBaseRequest{
        public int trendId;

    }


}
