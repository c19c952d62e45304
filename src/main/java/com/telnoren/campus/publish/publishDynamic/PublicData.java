package com.telnoren.campus.publish.publishDynamic;

import java.io.Serializable;
import java.util.List;

//发表动态实体类
public class PublicData implements Serializable {

    public Integer userId;
    public String userName;
    public Integer userType;
    public String userAvatar;
    public Integer schoolId;
    public String schoolName;
    public Integer schoolAuth;
    public String majorName;
    public Integer relationType;
    public Integer trendId;
    public String noteText;
    public PubService serviceDTO;
    public List<String> imageUrls;
    public Long trendTime;
    public String trendTimeFormat;
    public Integer commentCount;
    public Integer thumbCount;
    public Integer thumbState;
}
