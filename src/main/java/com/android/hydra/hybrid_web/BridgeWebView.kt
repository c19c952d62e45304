/*
 * Base web view for the com.tencent.smtt engine that configures the engine settings, unregisters
 * three JavaScript interface names and installs its own client objects. Each of the five
 * constructors passes its arguments to the matching WebView constructor and then runs the same
 * steps in the same order: initWebSetting, removeInterface, building a chrome client and a view
 * client, registering both, and finally storing the context. The view client keeps every
 * navigation inside this view by loading the URL itself. The chrome client only forwards events to
 * the base class. Subclasses provide the HybridInterface through the abstract property.
 */
package com.android.hydra.hybrid_web

import android.content.Context
import android.util.AttributeSet
import com.tencent.smtt.export.external.interfaces.JsPromptResult
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

abstract class BridgeWebView : WebView {
    /**
     * Holds the Context given to whichever constructor ran; each constructor assigns it as its
     * last step.
     */
    internal var context: Context? = null

    /**
     * These two fields hold the client instances each constructor builds and then registers with
     * the view.
     */
    private var webViewClient: WebViewClient? = null
    private var webChromeClient: WebChromeClient? = null

    /**
     * Constructor for creating the view from code. The other four constructors repeat exactly
     * these steps and differ only in the base constructor that receives their arguments.
     */
    constructor(context: Context) : super(context) {
        val ws = this.settings
        initWebSetting(ws)
        this.removeInterface()

        this.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }

            // Delegates to the base implementation, so prompt() calls from the page get the
            // engine's default handling.
            override fun onJsPrompt(
                view: WebView?,
                url: String?,
                methodRule: String?,
                params: String?,
                result: JsPromptResult?
            ): Boolean {
                return super.onJsPrompt(view, url, methodRule, params, result)
            }
        }

        this.webViewClient = object : WebViewClient() {
            // Loads the requested URL in this same view and returns true, which tells the engine
            // the navigation is already handled. A null view skips the load but still returns
            // true.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view?.loadUrl(url)
                return true
            }
        }

        setWebChromeClient(webChromeClient)
        setWebViewClient(webViewClient)
        this.context = context
    }

    /**
     * This is the (Context, AttributeSet) form used when the view is inflated from an XML layout.
     */
    constructor(
        context: Context?,
        attributeSet: AttributeSet?
    ) : super(context, attributeSet) {
        val ws = this.settings
        initWebSetting(ws)
        this.removeInterface()

        this.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }

            override fun onJsPrompt(
                view: WebView?,
                url: String?,
                methodRule: String?,
                params: String?,
                result: JsPromptResult?
            ): Boolean {
                return super.onJsPrompt(view, url, methodRule, params, result)
            }
        }

        this.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view?.loadUrl(url)
                return true
            }
        }

        setWebChromeClient(webChromeClient)
        setWebViewClient(webViewClient)
        this.context = context
    }

    /**
     * flag is passed through unchanged to the base constructor.
     */
    constructor(
        context: Context?,
        attributeSet: AttributeSet?,
        flag: Int
    ) : super(context, attributeSet, flag) {
        val ws = this.settings
        initWebSetting(ws)
        this.removeInterface()

        this.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }

            override fun onJsPrompt(
                view: WebView?,
                url: String?,
                methodRule: String?,
                params: String?,
                result: JsPromptResult?
            ): Boolean {
                return super.onJsPrompt(view, url, methodRule, params, result)
            }
        }

        this.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view?.loadUrl(url)
                return true
            }
        }

        setWebChromeClient(webChromeClient)
        setWebViewClient(webViewClient)
        this.context = context
    }

    /**
     * privateBrowsing is passed through unchanged to the base constructor.
     */
    constructor(
        context: Context?,
        attributeSet: AttributeSet?,
        flag: Int,
        privateBrowsing: Boolean
    ) : super(context, attributeSet, flag, privateBrowsing) {
        val ws = this.settings
        initWebSetting(ws)
        this.removeInterface()

        this.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }

            override fun onJsPrompt(
                view: WebView?,
                url: String?,
                methodRule: String?,
                params: String?,
                result: JsPromptResult?
            ): Boolean {
                return super.onJsPrompt(view, url, methodRule, params, result)
            }
        }

        this.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view?.loadUrl(url)
                return true
            }
        }

        setWebChromeClient(webChromeClient)
        setWebViewClient(webViewClient)
        this.context = context
    }

    /**
     * The options map and privateBrowsing go straight to the base constructor. The body matches
     * the other constructors.
     */
    constructor(
        context: Context?,
        attributeSet: AttributeSet?,
        flag: Int,
        options: MutableMap<String, Any>?,
        privateBrowsing: Boolean
    ) : super(context, attributeSet, flag, options, privateBrowsing) {
        val ws = this.settings
        initWebSetting(ws)
        this.removeInterface()

        this.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }

            override fun onJsPrompt(
                view: WebView?,
                url: String?,
                methodRule: String?,
                params: String?,
                result: JsPromptResult?
            ): Boolean {
                return super.onJsPrompt(view, url, methodRule, params, result)
            }
        }

        this.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view?.loadUrl(url)
                return true
            }
        }

        setWebChromeClient(webChromeClient)
        setWebViewClient(webViewClient)
        this.context = context
    }

    /**
     * Subclasses supply the HybridInterface object here. The backticks are needed because
     * interface is a Kotlin keyword.
     */
    abstract val `interface`: HybridInterface

    /**
     * Unregisters any JavaScript interface objects under these three names, so page scripts can't
     * reach whatever the engine or system may have registered there. Every constructor calls this
     * before the view can load a page.
     */
    private fun removeInterface() {
        removeJavascriptInterface("searchBoxJavaBridge_")
        removeJavascriptInterface("accessibility")
        removeJavascriptInterface("accessibilityTraversal")
    }

    private fun initWebSetting(ws: WebSettings) {
        ws.cacheMode = WebSettings.LOAD_DEFAULT
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH)
        // 10 * 1024 * 1024 = 10,485,760 bytes (10 MiB). The product is computed as an Int and
        // widened to Long for the setter.
        ws.setAppCacheMaxSize((10 * 1024 * 1024).toLong())
        ws.setDatabaseEnabled(true)
        ws.setTextSize(WebSettings.TextSize.NORMAL)

        // getDir creates web_cache under the app's private data directory if it doesn't exist yet.
        // When this.context is null, the safe-call chain hands null to setAppCachePath.
        ws.setAppCachePath(
            this.context?.getDir(
                "web_cache",
                Context.MODE_PRIVATE
            )?.path
        )

        ws.setAppCacheEnabled(true)
        ws.setJavaScriptCanOpenWindowsAutomatically(true)
        ws.setSupportZoom(false)
        ws.setBuiltInZoomControls(false)
        // Wide viewport plus overview mode lays the page out at its viewport width and then scales
        // it down to fit the screen.
        ws.setUseWideViewPort(true)
        ws.setAllowFileAccess(true)
        ws.setLoadWithOverviewMode(true)
        ws.setDomStorageEnabled(true)
        ws.setSavePassword(false)

        // Restarts JavaScript timers in case an earlier pauseTimers call stopped them.
        this.resumeTimers()
        ws.userAgentString
        ws.setLoadsImagesAutomatically(true)
        ws.setJavaScriptEnabled(true)

        setWebChromeClient(webChromeClient)
        setWebViewClient(webViewClient)
    }
}
