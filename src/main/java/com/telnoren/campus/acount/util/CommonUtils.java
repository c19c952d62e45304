package com.telnoren.campus.acount.util;

/**
 * The account screens' name for the shared helpers (keyboard, status bar, search match).
 */
public class CommonUtils extends com.telnoren.campus.framework.util.CommonUtils {
}
