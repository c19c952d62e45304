/*
 * FileProvider subclass adding no members, so it behaves exactly as FileProvider does.
 */
package com.telnoren.campus.im;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
