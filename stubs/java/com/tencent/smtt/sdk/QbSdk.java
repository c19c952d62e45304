// Stand-in for Tencent X5's QbSdk initialisation: no X5 core, the system WebView is used.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        /** @param isX5Core true if the X5 core loaded; always false here. */
        void onViewInitFinished(boolean isX5Core);
    }

    /** Reports at once, on the calling thread: core init done, then views on the system WebView. */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onCoreInitFinished();
        callback.onViewInitFinished(false);
    }
}
