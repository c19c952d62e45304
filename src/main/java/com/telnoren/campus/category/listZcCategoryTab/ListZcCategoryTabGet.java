/*
 * Response to a GET on /category/listZcCategoryTab, returning tab entries in data; the nested
 * Request declares clientVersion as its only field.
 */
package com.telnoren.campus.category.listZcCategoryTab;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

public class ListZcCategoryTabGet implements Serializable {

    public List<ListZcCategoryData> data;
    @Get("/category/listZcCategoryTab")
    public static class Request extends TinaBaseRequest {
        /**
         * clientVersion : string *
         */

        public String clientVersion;
    }

}
