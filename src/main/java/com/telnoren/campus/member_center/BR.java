/*
 * Integer ids of data binding variables, used as keys when setting layout variables.
 */
package com.telnoren.campus.member_center;

/**
 * Data Binding 变量 ID
 */

public class BR {

    public static final int _all = 0;
    public static final int bean = 1;
    public static final int bean2 = 2;

    public static final int presenter = 3;
    public static final int userInfo = 4;

}
