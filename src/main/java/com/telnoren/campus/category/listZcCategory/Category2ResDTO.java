/*
 * Serializable second-level category record with a name and boxed ids, so an id can be null
 * instead of defaulting to 0.
 */
package com.telnoren.campus.category.listZcCategory;

import java.io.Serializable;

public class Category2ResDTO implements Serializable {

    /**
     * pubCategoryId : 1
     * categoryName : 1
     * baseCategoryId : 1
     * category2Id : 1
     * linkId : 1
     */

    public Integer pubCategoryId;
    public String categoryName;
    public Integer baseCategoryId;
    public Integer category2Id;
    public Integer linkId;
}
