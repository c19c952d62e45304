/*
 * Web view for the order list page that returns itself as its hybrid interface and hands the
 * current user's session id, URL-encoded in UTF-8, to the hybrid layer.
 */
package com.telnoren.campus.hybrid.view

import android.content.Context
import android.util.AttributeSet
import com.android.hydra.hybrid_web.HybridInterface
import com.android.hydra.hybrid_web.HybridWebView
import com.telnoren.campus.framework.user.User
import com.telnoren.campus.hybrid.proxy.OrderListHybridProxy
import java.net.URLEncoder

class OrderListHybridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : HybridWebView(context, attrs, defStyleAttr), OrderListHybridProxy {

    override fun onBack(data: String?) {
    }

    override fun getInterface(): HybridInterface {
        return this
    }

    /**
     * URLEncoder.encode throws NullPointerException when no session id is set.
     */
    override fun getSessionId(): String? {
        return URLEncoder.encode(User.getInstance().sessionId, "UTF-8")
    }

}
