/*
 * Hooks for page title, icon and load progress; each defaults to doing nothing.
 */
package com.android.hydra.hybrid_web

import android.graphics.Bitmap

abstract class HybridInfoCallback {
    open fun getTitle(title: String?) {
    }

    open fun getIcon(ico: Bitmap?) {

    }

    open fun onProgress(progress: Int) {

    }
}
