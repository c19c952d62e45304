/*
 * Describes one first-level category entry in ListZcCategory1Get's list: its id, name, show flag
 * and sort order.
 */
package com.telnoren.campus.task.listZcCategory1;

import java.io.Serializable;

public class Category1Data implements Serializable {
    public int categoryId;//: 20,
    public String categoryName;//": "模式",
    public int isShow;//": 1,
    public int sort;
}
