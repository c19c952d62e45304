package com.telnoren.campus.community.zcTrendNote;

import java.io.Serializable;

/**
 * @Description:  前端-动态帖子图片Url
 */
public class ImageUrl implements Serializable {
    /**
     * 图片Url
     */
    public String url;
}
