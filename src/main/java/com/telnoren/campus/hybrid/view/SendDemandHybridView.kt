/*
 * Web view for the demand posting page, acting as its own bridge interface and supplying the
 * URL-encoded session id. Payment, title and back requests go straight to the host activity. An
 * order detail request opens the demand detail screen and then closes this one, so going back from
 * the detail does not return to the posting form. Most handlers cast the context, so the view must
 * sit in SendDemandHybridActivity.
 */
package com.telnoren.campus.hybrid.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import com.alibaba.android.arouter.launcher.ARouter
import com.android.hydra.hybrid_web.HybridInterface
import com.android.hydra.hybrid_web.HybridWebView
import com.telnoren.campus.framework.ActivityDelegate
import com.telnoren.campus.framework.user.User
import com.telnoren.campus.hybrid.activity.SendDemandHybridActivity
import com.telnoren.campus.hybrid.proxy.SendDemandHybridProxy
import java.net.URLEncoder
import org.json.JSONObject

class SendDemandHybridView @kotlin.jvm.JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : HybridWebView(context, attrs, defStyleAttr),SendDemandHybridProxy{

    override fun onBack(json: String?) {
        (context as ActivityDelegate).finish()
    }

    // The raw JSON payload is passed to pay without being parsed here.
    override fun onSharePieceWork(json: String?) {
        (context as SendDemandHybridActivity).pay(json)
    }

    override fun getInterface(): HybridInterface {
        return this
    }

    override fun getSessionId(): String? {
        return URLEncoder.encode(User.getInstance().sessionId,"UTF-8")
    }

    override fun onOrderDetail(json: String?) {
        try {
            if(!TextUtils.isEmpty(json)){
                val jsonObject = JSONObject(json)
                val path = jsonObject.get("link")
                val postcard = ARouter.getInstance().build("/hybrid/demand_detail")
                // get returns Any, so a link that is not a string throws ClassCastException, which
                // the catch below absorbs before anything opens.
                postcard.withString("url", path as String).navigation()
                (context as ActivityDelegate).finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onSetTitle(title: String?) {
        // isEmpty treats null as empty, so title is non-null past this check.
        if(!TextUtils.isEmpty(title)){
            (context as SendDemandHybridActivity).setTitle(title!!)
        }
    }
}
