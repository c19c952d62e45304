/*
 * Web view for demand detail pages that implements the hire bridge contract and answers calls
 * itself. It supplies the URL-encoded session id, and a back call from the page finishes the host
 * activity.
 */
package com.telnoren.campus.hybrid.view

import android.content.Context
import android.util.AttributeSet
import com.android.hydra.hybrid_web.HybridInterface
import com.android.hydra.hybrid_web.HybridWebView
import com.telnoren.campus.framework.ActivityDelegate
import com.telnoren.campus.framework.user.User
import com.telnoren.campus.hybrid.proxy.HireHybridProxy
import java.net.URLEncoder

class DemandDetailHybridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HybridWebView(context, attrs, defStyleAttr), HireHybridProxy {

    override fun getInterface(): HybridInterface {
        return this
    }

    override fun getSessionId(): String? =
        URLEncoder.encode(User.getInstance().sessionId, "UTF-8")

    /**
     * Needs an ActivityDelegate context, since the cast throws for any other kind.
     */
    override fun onBack(jsonStr: String?) {
        (context as ActivityDelegate).finish()
    }


}
