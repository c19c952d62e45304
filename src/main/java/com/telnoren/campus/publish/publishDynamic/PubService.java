package com.telnoren.campus.publish.publishDynamic;

import java.io.Serializable;

//服务实体类
public class PubService implements Serializable {
    public Integer serivceId;
    public String serviceImage;
    public String serviceTitle;
    public String servicePrice;
    public String serviceAppPrice;
    public Integer trendId;



}
