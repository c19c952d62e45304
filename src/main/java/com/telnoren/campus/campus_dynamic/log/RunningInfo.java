/*
 * Writes info-level log messages under a fixed marker tag.
 */
package com.telnoren.campus.campus_dynamic.log;

import android.util.Log;

public class RunningInfo {
    public static void out(String ms){
        Log.i("##########","########## "+ms);
    }
}
