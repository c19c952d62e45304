/*
 * Back handling for activities that host a HybridWebView: the page is first asked through the
 * "onLeftClick" script, and only a result other than "true" leads to web history back or finish().
 */
package com.telnoren.campus.framework

import com.android.hydra.hybrid_web.HybridWebView

abstract class HybridActivityDelegate : ActivityDelegate() {
    abstract fun getWebView(): HybridWebView?
    override fun onBackPressed() {
        val webView = getWebView()
        // When getWebView returns null, a back press does nothing.
        webView?.invokeJavaScript("onLeftClick") { value ->
            if (value != "true") {
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    finish()
                }
            }
        }
    }
}
