/*
 * Response to a GET on /category/listZcCategory, with the category list in data; the nested
 * Request declares clientVersion as its only field.
 */
package com.telnoren.campus.category.listZcCategory;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

public class ListZcCategoryGet implements Serializable {


    public List<ListZcCategoryResDTO> data;

    @Get("/category/listZcCategory")
    public static class Request extends TinaBaseRequest {
        /**
         * clientVersion : string *
         */

        public String clientVersion;
    }
}
