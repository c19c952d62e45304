/*
 * Web view for the report page that serves as its own hybrid interface, supplies the encoded
 * session id, finishes its activity on back, and ignores title requests and any WebViewClient
 * handed to it.
 */
package com.telnoren.campus.hybrid.view

import android.content.Context
import android.util.AttributeSet
import com.android.hydra.hybrid_web.HybridInterface
import com.android.hydra.hybrid_web.HybridWebView
import com.tencent.smtt.sdk.WebViewClient
import com.telnoren.campus.framework.ActivityDelegate
import com.telnoren.campus.framework.user.User
import com.telnoren.campus.hybrid.proxy.ReportHybridProxy
import java.net.URLEncoder

class ReportHybridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : HybridWebView(context, attrs, defStyleAttr), ReportHybridProxy {

    override fun getInterface(): HybridInterface {
        return this
    }

    override fun getSessionId(): String? {
        return URLEncoder.encode(User.getInstance().sessionId, "UTF-8")
    }

    /**
     * The host context must implement ActivityDelegate, or this cast throws ClassCastException.
     */
    override fun onBack(data: String?) {
        (context as ActivityDelegate).finish()
    }

    /**
     * Without a super call, a client passed here by any caller is never installed.
     */
    override fun setWebViewClient(client: WebViewClient?) {
        //屏蔽掉AndHydra默认的WebViewClient
    }

    override fun onSetTitle(data: String?) {
    }

}
