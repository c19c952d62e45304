/*
 * Web view that serves as its own bridge handler under the common contract. Its only added
 * behavior is supplying the current session id, URL-encoded as UTF-8.
 */
package com.telnoren.campus.hybrid.view

import android.content.Context
import android.util.AttributeSet
import com.android.hydra.hybrid_web.HybridInterface
import com.android.hydra.hybrid_web.HybridWebView
import com.telnoren.campus.framework.user.User
import com.telnoren.campus.hybrid.proxy.CommonHybridInterface
import java.net.URLEncoder

class CommonHybridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HybridWebView(context, attrs, defStyleAttr), CommonHybridInterface {

    override fun getInterface(): HybridInterface {
        return this
    }

    /**
     * Encodes on each call, so it reflects whatever session id the user holds at that moment.
     */
    override fun getSessionId(): String? =
        URLEncoder.encode(User.getInstance().sessionId, "UTF-8")



}
