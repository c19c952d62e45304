/*
 * Response to a DELETE on /category/zcCategoryTab; the Request names the tab by its int id, and
 * success reports the outcome.
 */
package com.telnoren.campus.category.zcCategoryTab;

import com.tianpeng.client.tina.annotation.Delete;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class ZcCategoryTabDelete implements Serializable {

    /**
     * success : true *
     */
    public boolean success;


    @Delete("/category/zcCategoryTab")
    public static class Request extends TinaBaseRequest {

        public int id;
    }

}
