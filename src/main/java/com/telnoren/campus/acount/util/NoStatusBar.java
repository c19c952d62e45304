/*
 * Works only through its constructor, which sets the window's full-screen flag; the instance keeps
 * nothing.
 */
package com.telnoren.campus.acount.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Hides the status bar of the given screen (full screen).
 */
public class NoStatusBar {

    public NoStatusBar(Activity activity) {
        // The first argument sets the flag and the second is the mask, so only that one window
        // flag changes.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
