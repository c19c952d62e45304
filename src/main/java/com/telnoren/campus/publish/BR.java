/*
 * Fixed integer ids, one per name, numbered from 0 for _all upward.
 */
package com.telnoren.campus.publish;

public class BR {
  public static final int _all = 0;
  public static final int bean = 1;
  public static final int bean2 = 2;
  public static final int presenter = 3;
  public static final int userInfo = 4;
}
