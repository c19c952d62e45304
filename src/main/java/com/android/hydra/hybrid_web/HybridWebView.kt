/*
 * Web view that sets up the engine, exposes a HybridInterface to page scripts under
 * HybridConfig.namespace, adds a session cookie before each load, and calls named window functions
 * in the page. The init block applies settings, installs the WVC and WCC clients, then binds the
 * bridge. Binding calls the abstract getInterface() during construction, so a subclass's answer
 * can't rely on its own properties being initialized yet. loadUrl asks getSessionId() first. WCC
 * forwards progress, title and icon to the HybridInfoCallback, and WVC lets the intercept lambda
 * decide navigation.
 */
package com.android.hydra.hybrid_web

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

abstract class HybridWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    options: MutableMap<String, Any>? = null,
    privateBrowsing: Boolean = false
) : WebView(context, attrs, defStyleAttr, options, privateBrowsing) {
    /**
     * Receives progress, title and icon events from WCC. When it is null, those events are
     * dropped.
     */
    private var callback: HybridInfoCallback? = null

    fun setCallback(callback: HybridInfoCallback?) {
        this.callback = callback
    }

    private var onJsCallback: ((String) -> Unit)? = null
    /**
     * When set, this decides every navigation in WVC. Its result is returned as is, so true means
     * the view doesn't load the URL itself.
     */
    private var onInterceptUrlCallback: ((url: String?) -> Boolean)? = null

    init {
        val ws = this.settings
        initWebSetting(ws)
        this.bindInterface()
    }

    /**
     * Called once from the init block; the returned object is wrapped and registered there.
     */
    abstract fun getInterface(): HybridInterface

    /**
     * Read on every loadUrl; a null or empty value skips the cookie step.
     */
    abstract fun getSessionId(): String?

    fun setJsCallback(callback: (String) -> Unit) {
        this.onJsCallback = callback
    }

    fun setOnInterceptCallback(callback: (String?) -> Boolean) {
        this.onInterceptUrlCallback = callback
    }

    private fun initWebSetting(ws: WebSettings) {
        ws.cacheMode = WebSettings.LOAD_DEFAULT
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH)
        ws.setAppCacheMaxSize((10 * 1024 * 1024).toLong())
        ws.setDatabaseEnabled(true)
        ws.setTextSize(WebSettings.TextSize.NORMAL)
        context.getDir(
            "web_cache",
            Context.MODE_PRIVATE
        )?.path.let { ws.setAppCachePath(it) }
        ws.setAppCacheEnabled(true)
        ws.setJavaScriptCanOpenWindowsAutomatically(true)
        ws.setSupportZoom(false)
        ws.setBuiltInZoomControls(false)
        ws.setUseWideViewPort(true)
        ws.setAllowFileAccess(true)
        ws.setLoadWithOverviewMode(true)
        ws.setDomStorageEnabled(true)
        ws.setSavePassword(true)
        // Appends HybridConfig.userAgent after a space, so the suffix must be set before the view
        // is built. For example, suffix MyApp/1 gives "<engine UA> MyApp/1".
        ws.setUserAgent(ws.userAgentString + " " + HybridConfig.userAgent)
        ws.setLoadsImagesAutomatically(true)
        ws.setJavaScriptEnabled(true)
        setWebViewClient(WVC())
        setWebChromeClient(WCC())
        this.resumeTimers()
    }

    /**
     * With the default namespace, a page calls
     * window.android.invoke('{"functionName":"f","params":"p"}').
     */
    private fun bindInterface() {
        removeJavascriptInterface("searchBoxJavaBridge_")
        removeJavascriptInterface("accessibility")
        removeJavascriptInterface("accessibilityTraversal")
        getInterface()?.let {
            this.addJavascriptInterface(HybridInterfaceImpl(it), HybridConfig.namespace)
        }
    }

    private fun syncCookie(url: String?, cookies: MutableList<String>?) {
        CookieSyncManager.createInstance(context.applicationContext).let {
            CookieManager.getInstance().let { cookieManager ->
                cookieManager.setAcceptCookie(true)
                // Clears every stored cookie, not just this URL's, before setting the new ones and
                // flushing them with sync.
                cookieManager.removeAllCookie()
                if (cookies != null) {
                    for (cookie in cookies) {
                        cookieManager.setCookie(url, cookie)
                    }
                }
                CookieSyncManager.getInstance().sync()
            }
        }
    }

    /**
     * For id abc, this returns the single cookie "userkey=abc;path=/;". An empty id returns null.
     */
    private fun appendCookie(userId: String?): MutableList<String>? {
        val cookies = mutableListOf<String>()
        return if (!TextUtils.isEmpty(userId)) {
            cookies.add("userkey=${userId};path=/;")
            cookies
        } else {
            null
        }
    }

    override fun loadUrl(url: String?) {
        // A null or empty URL does nothing at all, and no cookie is touched.
        if (!TextUtils.isEmpty(url)) {
            getSessionId()?.run {
                if (!TextUtils.isEmpty(this)) {
                    syncCookie(url, appendCookie(this))
                }
            }
            super.loadUrl(url)
        }
    }

    /**
     * An empty methodName throws IllegalArgumentException. For example, ("onLogin", "{\"id\":1}")
     * evaluates javascript:window.onLogin('{"id":1}'), so the page receives the JSON as a string.
     */
    fun invokeJavaScript(
        methodName: String,
        jsonArgs: String? = null,
        onJsCallback: ((result: String) -> Unit)? = null
    ) {
        if (TextUtils.isEmpty(methodName))
            throw IllegalArgumentException("Invoke Illegal javascript method 'null'")
        invokeJavaScriptCore(methodName, jsonArgs, onJsCallback)
    }

    private fun invokeJavaScriptCore(
        methodName: String,
        jsonArgs: String?,
        onJsCallback: ((String) -> Unit)? = null
    ) {
        StringBuilder().append("javascript:window.$methodName(").run {
            if (!TextUtils.isEmpty(jsonArgs)) {
                // Escape for a single-quoted JavaScript string literal
                val escapedArgs = jsonArgs.orEmpty().replace("\\", "\\\\").replace("'", "\\'")
                append("'$escapedArgs'")
            }
            append(")")
            if (HybridConfig.debug) Log.d("HybridView", "invoke js: $this")
            this@HybridWebView.evaluateJavascript(this.toString(), ValueCallback<String> {
                onJsCallback?.invoke(it)
            })
        }
    }

    private inner class WVC : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            onInterceptUrlCallback?.run {
                return this.invoke(url)
            } ?: return if (!TextUtils.isEmpty(url) && view.hitTestResult == null) {
                false
            } else {
                super.shouldOverrideUrlLoading(view, url)
            }
        }
    }

    private inner class WCC : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            this@HybridWebView.callback?.onProgress(newProgress)
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // A null title reaches the callback as "".
            this@HybridWebView.callback?.getTitle(title ?: "")
        }

        override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
            super.onReceivedIcon(view, icon)
            this@HybridWebView.callback?.getIcon(icon)
        }
    }
}
