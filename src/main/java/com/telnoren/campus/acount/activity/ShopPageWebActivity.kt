/*
 * Fills the screen with a NewbieTaskWebView and loads the signed-in user's shop page from
 * storeHost.
 */
package com.telnoren.campus.acount.activity

import android.os.Bundle
import com.telnoren.campus.campus_dynamic.view.NewbieTaskWebView
import com.telnoren.campus.framework.ActivityDelegate
import com.telnoren.campus.framework.storeHost
import com.telnoren.campus.framework.user.User

/** Step 2 of the newbie mission (NewbieTaskDialog): the user's shop page, in the newbie task web view. */
class ShopPageWebActivity : ActivityDelegate() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = NewbieTaskWebView(this)
        setContentView(webView)
        // The URL is storeHost + "/shop/" + user id; with no userInfo, the template writes "null"
        // in place of the id.
        webView.loadUrl("$storeHost/shop/${User.getInstance().userInfo?.userId}")
    }
}
