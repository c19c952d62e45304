/*
 * A HybridWebView that is also its own CampusProxy bridge: getInterface returns the view itself.
 * The session id is read from User on each call, not cached, so it may be null and always reflects
 * the current login.
 */
package com.telnoren.campus.web

import android.content.Context
import android.util.AttributeSet

import com.android.hydra.hybrid_web.HybridInterface
import com.android.hydra.hybrid_web.HybridWebView
import com.telnoren.campus.framework.user.User
import com.telnoren.campus.web.proxy.CampusProxy

class CampusWebView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : HybridWebView(context, attrs, defStyleAttr), CampusProxy {

    override fun getInterface(): HybridInterface {
        return this
    }

    override fun getSessionId(): String? {
        return User.getInstance().getSessionId()
    }
}
