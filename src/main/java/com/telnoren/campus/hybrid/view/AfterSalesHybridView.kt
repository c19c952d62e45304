/*
 * Web view for after-sales pages that serves as its own bridge handler. It supplies the
 * URL-encoded session id, and a back call from the page finishes the host activity. It needs an
 * ActivityDelegate as its context.
 */
package com.telnoren.campus.hybrid.view

import android.content.Context
import android.util.AttributeSet
import com.android.hydra.hybrid_web.HybridInterface
import com.android.hydra.hybrid_web.HybridWebView
import com.telnoren.campus.framework.ActivityDelegate
import com.telnoren.campus.framework.user.User
import com.telnoren.campus.hybrid.proxy.AfterSalesHybridProxy
import java.net.URLEncoder

class AfterSalesHybridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HybridWebView(context, attrs, defStyleAttr), AfterSalesHybridProxy {

    override fun getInterface(): HybridInterface {
        return this
    }

    override fun getSessionId(): String? =
        URLEncoder.encode(User.getInstance().sessionId, "UTF-8")

    /**
     * Casts the context to ActivityDelegate, so hosting the view elsewhere makes the back call
     * throw.
     */
    override fun onBack(jsonStr: String?) {
        (context as ActivityDelegate).finish()
    }


}
