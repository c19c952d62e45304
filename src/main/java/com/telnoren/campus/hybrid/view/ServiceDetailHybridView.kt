/*
 * Web view for the service detail page that acts as its own bridge interface and gives the page
 * the current user's session id, URL-encoded as UTF-8.
 */
package com.telnoren.campus.hybrid.view

import android.content.Context
import android.util.AttributeSet
import com.android.hydra.hybrid_web.HybridInterface
import com.android.hydra.hybrid_web.HybridWebView
import com.telnoren.campus.framework.user.User
import com.telnoren.campus.hybrid.proxy.ServiceDetailHybridProxy
import java.net.URLEncoder

class ServiceDetailHybridView @kotlin.jvm.JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HybridWebView(context, attrs, defStyleAttr),ServiceDetailHybridProxy{
    // A back request from the page does nothing here.
    override fun onBack(json: String?) {

    }

    override fun getInterface(): HybridInterface {
        return this
    }

    override fun getSessionId(): String? {
      return   URLEncoder.encode(User.getInstance().sessionId,"UTF-8")
    }
}
