/*
 * Serializable first-level category record with boxed ids and a name.
 */
package com.telnoren.campus.category.listZcCategory;

import java.io.Serializable;
import java.util.List;

public class ListZcCategoryResDTO implements Serializable {

    /**
     * pubCategoryId : 1
     * categoryName : 1
     * baseCategoryId : 1
     * linkId : 1
     * category1Id : 1
     * category2List : [{"pubCategoryId":1,"categoryName":1,"baseCategoryId":1,"category2Id":1,"linkId":1}]
     */

    public Integer pubCategoryId;
    public String categoryName;
    public Integer baseCategoryId;
    public Integer linkId;
    public Integer category1Id;
    /**
     * Nested second-level entries share the parent's fields except that category1Id is replaced by
     * category2Id.
     */
    public List<Category2ResDTO> category2List;
}
