/*
 * Cuts the text into consecutive substrings and logs each one at info level under one tag.
 */
package com.telnoren.campus.acount.util;

import android.util.Log;

/**
 * Logs text longer than one log line in chunks of the given size.
 */
public class LogUtil {
    private static final String TAG = "account";

    public static void showLargeLog(String text, int chunk) {
        // Example: 10 chars with chunk 4 log the ranges 0–4, 4–8 and 8–10; chunk is expected to be
        // positive.
        for (int at = 0; at < text.length(); at += chunk) {
            Log.i(TAG, text.substring(at, Math.min(text.length(), at + chunk)));
        }
    }
}
