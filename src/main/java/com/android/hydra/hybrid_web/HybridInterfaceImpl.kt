/*
 * Bridges calls from page JavaScript to a HybridInterface. The page passes a JSON string that
 * names a method and its params. The matching method, which takes one String, is found by
 * reflection on the object's class and is then posted to run on the main thread.
 */
package com.android.hydra.hybrid_web

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import org.json.JSONObject

class HybridInterfaceImpl(private val bridgeInterface: HybridInterface) {
    companion object {
        val TAG = "HybridWebView"
    }

    @JavascriptInterface
    fun invoke(args: String?) {
        // Malformed JSON makes this constructor throw here, before the try block further down.
        val thisJson = JSONObject(args)
        val functionName = thisJson.optString("functionName")
        if (TextUtils.isEmpty(functionName)) {
            if (HybridConfig.debug) Log.w(TAG, "functionName can not be null")
        } else {
            // optString returns an empty string when params is missing, so the target method
            // always receives a non-null String.
            val params = thisJson.optString("params")
            val clzz = bridgeInterface.javaClass
            // Looks only at methods declared on the object's own class that take a single String.
            // For example, {"functionName":"share","params":"x"} calls share("x"). A name with no
            // match throws NoSuchMethodException on the bridge thread.
            val func = clzz.getDeclaredMethod(functionName, String::class.java)
            // The page calls in on the JS bridge thread; the views' methods touch the UI
            Handler(Looper.getMainLooper()).post {
                try {
                    func.invoke(bridgeInterface, params)
                } catch (e: Exception) {
                    if (HybridConfig.debug) Log.w(TAG, "invoke $functionName failed", e)
                }
            }
        }
    }
}
