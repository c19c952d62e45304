package com.telnoren.campus.publish.publishDynamic;

import com.tianpeng.client.tina.annotation.Post;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

//发布动态

public class PublishDynamicPost implements Serializable {

    public boolean success;

    @Post("/publish/publishDynamic")
    public static class Request extends TinaBaseRequest{


        public String noteText;
        public Integer serivceId;
        public List<String> imageUrls;
    }

}
