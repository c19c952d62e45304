/*
 * Request for a PUT on /category/zcCategoryTab that updates one tab by id, with the same fields as
 * the POST plus id. The outer class declares no response fields.
 */
package com.telnoren.campus.category.zcCategoryTab;

import com.tianpeng.client.tina.annotation.Put;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class ZcCategoryTabPut implements Serializable {

    @Put("/category/zcCategoryTab")
    public static class Request extends TinaBaseRequest {
        /**
         * operatorName : string
         * hideState : 0
         * operatorId : 0
         * categoryId : 0
         * id : 0
         * sortCode : 0
         * categoryName : string
         */

        public String operatorName;
        public int hideState;
        public int operatorId;
        public int categoryId;
        /**
         * id selects which tab is updated; as an int it is 0 when unset.
         */
        public int id;
        public int sortCode;
        public String categoryName;
    }
}
