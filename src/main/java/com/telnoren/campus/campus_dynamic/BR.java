/*
 * Fixed integer keys for the data-binding variables bean, bean2, presenter and userInfo, with _all
 * as zero.
 */
package com.telnoren.campus.campus_dynamic;

public class BR {
  public static final int _all = 0;

  public static final int bean = 1;

  public static final int bean2 = 2;

  public static final int presenter = 3;

  public static final int userInfo = 4;
}
