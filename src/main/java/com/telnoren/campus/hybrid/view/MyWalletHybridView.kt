/*
 * Web view for the wallet page that serves as its own hybrid interface, tags its user agent, and
 * hands the current session id to the hybrid layer on request.
 */
package com.telnoren.campus.hybrid.view

import android.content.Context
import android.util.AttributeSet
import com.android.hydra.hybrid_web.HybridInterface
import com.android.hydra.hybrid_web.HybridWebView
import com.telnoren.campus.framework.user.User
import com.telnoren.campus.hybrid.proxy.MyWalletHybridProxy
import java.net.URLEncoder

class MyWalletHybridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : HybridWebView(context, attrs, defStyleAttr), MyWalletHybridProxy {

    init {
        // mark requests as coming from the app
        settings.userAgentString = settings.userAgentString + " zbj"
    }

    override fun onBack(data: String?) {
    }

    override fun getInterface(): HybridInterface {
        return this
    }

    /**
     * The session id is URL-encoded in UTF-8, so for example "a b+c" becomes "a+b%2Bc".
     */
    override fun getSessionId(): String? {
        return URLEncoder.encode(User.getInstance().sessionId, "UTF-8")
    }
}
