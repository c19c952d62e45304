/*
 * Integer ids for data-binding variables; _all (0) refers to every variable.
 */
package com.telnoren.campus.hybrid;

public class BR {
  public static final int _all = 0;

  public static final int bean = 1;

  public static final int bean2 = 2;

  public static final int presenter = 3;

  public static final int userInfo = 4;
}
