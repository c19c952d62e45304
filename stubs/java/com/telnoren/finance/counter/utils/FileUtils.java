// Stand-in for the pay-counter SDK's file helpers: its skin files are not shipped, so none is copied.
package com.telnoren.finance.counter.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {

    public static String getSkinDirPath(Context context) {
        return new File(context.getFilesDir(), "skin").getPath();
    }

    public static void moveRawToDir(Context context, String name, String path) {
    }
}
