/*
 * Process-wide settings read by the web views: bridge namespace, user-agent suffix, debug logging.
 */
package com.android.hydra.hybrid_web

class HybridConfig {
    companion object {
        @JvmField
        var namespace = "android"

        @JvmField
        var userAgent = ""

        @JvmField
        var debug = false
    }
}
