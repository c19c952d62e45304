/*
 * Serializable per-tab update entry for the batch PUT, keyed by id, with primitive int fields that
 * default to 0 when unset.
 */
package com.telnoren.campus.category.updateBatchZcCategoryTab;

import java.io.Serializable;

public class UpdateZcCategoryTabReqDTO implements Serializable {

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
    public int id;
    public int sortCode;
    public String categoryName;
}
