/*
 * Web view for the protocol page that acts as its own hybrid interface, supplies the encoded
 * session id, and finishes the host activity when the page asks to go back.
 */
package com.telnoren.campus.hybrid.view

import android.content.Context
import android.util.AttributeSet
import com.android.hydra.hybrid_web.HybridInterface
import com.android.hydra.hybrid_web.HybridWebView
import com.telnoren.campus.framework.ActivityDelegate
import com.telnoren.campus.framework.user.User
import com.telnoren.campus.hybrid.proxy.ProtocolHybridProxy
import java.net.URLEncoder

class ProtocolHybridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : HybridWebView(context, attrs, defStyleAttr), ProtocolHybridProxy {

    override fun getInterface(): HybridInterface {
        return this
    }

    override fun getSessionId(): String? {
        // A null session id makes URLEncoder.encode throw NullPointerException, and catching it
        // returns null instead of propagating.
        try {
            return URLEncoder.encode(User.getInstance().sessionId, "UTF-8")
        } catch (e: NullPointerException) {
            return null
        }
    }

    override fun onBack(data: String?) {
        (context as ActivityDelegate).finish()
    }

}
