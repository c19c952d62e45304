/*
 * Web view for the resume preview page that serves as its own bridge interface, hands the page the
 * current user's session id URL-encoded as UTF-8, and closes the host activity when the page asks
 * to go back.
 */
package com.telnoren.campus.hybrid.view

import android.content.Context
import android.util.AttributeSet
import com.android.hydra.hybrid_web.HybridInterface
import com.android.hydra.hybrid_web.HybridWebView
import com.telnoren.campus.framework.ActivityDelegate
import com.telnoren.campus.framework.user.User
import com.telnoren.campus.hybrid.proxy.ResumePreviewProxy
import java.net.URLEncoder

class ResumePreviewHybridView @kotlin.jvm.JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : HybridWebView(context, attrs, defStyleAttr),ResumePreviewProxy{

    override fun getInterface(): HybridInterface {
        return this
    }

    override fun getSessionId(): String? {
        return URLEncoder.encode(User.getInstance().sessionId,"UTF-8")
    }

    override fun onBack(json: String?) {
        (context as ActivityDelegate).finish()
    }
}
