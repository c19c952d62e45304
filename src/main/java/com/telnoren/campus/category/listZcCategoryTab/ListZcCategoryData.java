/*
 * Serializable category tab entry linking a tab id to a category id and name, with boxed ids.
 */
package com.telnoren.campus.category.listZcCategoryTab;

import java.io.Serializable;

public class ListZcCategoryData implements Serializable {

    /**
     * categoryTabId : integer
     * categoryName : string
     * categoryId : integer
     */

    public Integer categoryTabId;
    public String categoryName;
    public Integer categoryId;
}
