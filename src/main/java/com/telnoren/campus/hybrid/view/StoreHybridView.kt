/*
 * Web view for the store page, acting as its own bridge interface and giving the page the current
 * user's session id URL-encoded as UTF-8.
 */
package com.telnoren.campus.hybrid.view

import android.content.Context
import android.util.AttributeSet
import com.android.hydra.hybrid_web.HybridInterface
import com.android.hydra.hybrid_web.HybridWebView
import com.telnoren.campus.framework.user.User
import com.telnoren.campus.hybrid.proxy.StoreHybridProxy
import java.net.URLEncoder

class StoreHybridView @kotlin.jvm.JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : HybridWebView(context, attrs, defStyleAttr),StoreHybridProxy {



    // Back requests from the page are ignored, leaving navigation to the host.
    override fun onBack(json: String?) {

    }

    override fun getInterface(): HybridInterface {
        return this
    }

    override fun getSessionId(): String? {
        return URLEncoder.encode(User.getInstance().sessionId,"UTF-8")
    }
}
