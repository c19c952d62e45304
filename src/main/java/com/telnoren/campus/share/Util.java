/*
 * Reads the application label through the package manager and returns it as a String.
 */
package com.telnoren.campus.share;

import android.content.Context;

/**
 * Share helpers.
 */
public class Util {

    /** The app's label, as the launcher shows it. */
    public static String getAppName(Context context) {
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }
}
