/*
 * Response to a POST on /category/zcCategoryTab that creates one tab; success reports the outcome.
 */
package com.telnoren.campus.category.zcCategoryTab;

import com.tianpeng.client.tina.annotation.Post;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class ZcCategoryTabPost implements Serializable {
    /**
     * success : true
     */

    public boolean success;

    @Post("/category/zcCategoryTab")
    public static class Request extends TinaBaseRequest {
        /**
         * operatorName : string
         * hideState : 0
         * operatorId : 0
         * categoryId : 0
         * sortCode : 0
         * categoryName : string
         */

        public String operatorName;
        /**
         * Unlike the PUT request, this field set has no id, so the request carries only the new
         * tab's data; unset ints go out as 0.
         */
        public int hideState;
        public int operatorId;
        public int categoryId;
        public int sortCode;
        public String categoryName;
    }
}
