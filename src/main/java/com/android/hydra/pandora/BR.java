/*
 * Binding variable ids whose values are positions in DataBinderMapper's sKeys array.
 */
package com.android.hydra.pandora;

public class BR {
  public static final int _all = 0;
  public static final int bean = 1;
  public static final int bean2 = 2;
  public static final int presenter = 3;
  public static final int userInfo = 4;
}
