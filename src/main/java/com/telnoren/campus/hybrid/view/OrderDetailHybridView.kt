/*
 * Web view for the order detail page that serves as its own hybrid interface and turns page
 * requests into native actions: going back, setting the title, and opening an image previewer from
 * a JSON list of URLs. Its context must be castable to both HybridActivityDelegate and
 * OrderDetailHybridActivity, or those callbacks throw ClassCastException.
 */
package com.telnoren.campus.hybrid.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import com.alibaba.fastjson.JSONObject
import com.android.hydra.chest.pupil.PupilActivity
import com.android.hydra.hybrid_web.HybridInterface
import com.android.hydra.hybrid_web.HybridWebView
import com.telnoren.campus.framework.HybridActivityDelegate
import com.telnoren.campus.framework.back
import com.telnoren.campus.framework.user.User
import com.telnoren.campus.hybrid.activity.OrderDetailHybridActivity
import com.telnoren.campus.hybrid.proxy.OrderDetailHybridProxy
import java.net.URLEncoder

class OrderDetailHybridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : HybridWebView(context, attrs, defStyleAttr), OrderDetailHybridProxy {

    override fun getInterface(): HybridInterface {
        return this
    }

    override fun getSessionId(): String? = URLEncoder.encode(User.getInstance().sessionId, "UTF-8")

    override fun onBack(data: String?) {
        (context as HybridActivityDelegate).back()
    }

    override fun onSetTitle(data: String?) {
        // A null or empty title leaves the current title unchanged.
        if (!TextUtils.isEmpty(data)) {
            (context as OrderDetailHybridActivity).setTitle(data)
        }
    }

    override fun onPreviewImg(data: String?) {
        if (!TextUtils.isEmpty(data)) {
            try {
                // Any parse or open failure is swallowed by the catch below; for example
                // {"index":1,"imgUrls":["a","b"]} passes index 1 and both URLs to
                // PupilActivity.open.
                JSONObject.parseObject(data, Bean::class.java)?.apply {
                    if (imgUrls != null) PupilActivity.open(context, index, imgUrls)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Target of the JSON payload in onPreviewImg, so its property names must match the payload
     * keys.
     */
    data class Bean(var index: Int,
                    var imgUrls: List<String>)
}
