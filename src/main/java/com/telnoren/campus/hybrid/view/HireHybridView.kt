/*
 * Web view for hire pages that serves as its own bridge handler and supplies the URL-encoded
 * session id. Unlike the other views shown, it leaves back calls from the page without effect.
 */
package com.telnoren.campus.hybrid.view

import android.content.Context
import android.util.AttributeSet
import com.android.hydra.hybrid_web.HybridInterface
import com.android.hydra.hybrid_web.HybridWebView
import com.telnoren.campus.framework.user.User
import com.telnoren.campus.hybrid.proxy.HireHybridProxy
import java.net.URLEncoder

class HireHybridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HybridWebView(context, attrs, defStyleAttr), HireHybridProxy {

    /**
     * Does nothing with the back call, so the host activity stays open.
     */
    override fun onBack(jsonStr: String?) {
    }

    override fun getInterface(): HybridInterface {
        return this
    }

    override fun getSessionId(): String? =
        URLEncoder.encode(User.getInstance().sessionId, "UTF-8")


}
