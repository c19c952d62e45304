/*
 * Response to a PUT on /category/updateBatchZcCategoryTab; the nested Request carries every tab to
 * update in one list, and success reports the outcome.
 */
package com.telnoren.campus.category.updateBatchZcCategoryTab;

import com.tianpeng.client.tina.annotation.Put;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

public class UpdateBatchZcCategoryTabPut implements Serializable {

    /**
     * As a primitive, success reads false whenever the response leaves it unset.
     */
    public boolean success;

    @Put("/category/updateBatchZcCategoryTab")
    public static class Request extends TinaBaseRequest {
        /**
         * zcCategoryTabReqDTO : [{"operatorName":"string","operatorId":0,"categoryId":0,"id":0,"sortCode":0,"categoryName":"string"}] *
         */

        public List<UpdateZcCategoryTabReqDTO> zcCategoryTabReqDTO;
    }

}
