/*
 * Integer ids for bound variable names; _all is 0 and the others count up from 1.
 */
package com.telnoren.campus.relationship;

public class BR {
	public static final int _all = 0;
	public static final int bean = 1;
	public static final int bean2 = 2;
	public static final int presenter = 3;
	public static final int userInfo = 4;
}
