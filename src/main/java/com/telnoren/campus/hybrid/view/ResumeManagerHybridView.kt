/*
 * Web view hosting the resume management page and serving as its own bridge interface, handing the
 * page the current user's session id URL-encoded as UTF-8. Page requests arrive as JSON strings
 * and become native actions: ARouter navigation for avatar preview, city, school and major pickers
 * and new pages, plus sharing, order receipt and going back. The picker and receipt handlers cast
 * the context to ResumeManageHybridActivity, so the view must live in that activity, which
 * receives picker results by the request codes used here.
 */
package com.telnoren.campus.hybrid.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.android.hydra.hybrid_web.HybridInterface
import com.android.hydra.hybrid_web.HybridWebView
import com.telnoren.campus.framework.HybridActivityDelegate
import com.telnoren.campus.framework.back
import com.telnoren.campus.framework.share.Share
import com.telnoren.campus.framework.user.User
import com.telnoren.campus.hybrid.activity.ResumeManageHybridActivity
import com.telnoren.campus.hybrid.proxy.ResumeManagerHybridProxy
import java.net.URLEncoder
import org.jetbrains.anko.toast
import org.json.JSONObject

class ResumeManagerHybridView @kotlin.jvm.JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HybridWebView(context, attrs, defStyleAttr), ResumeManagerHybridProxy {
    override fun getInterface(): HybridInterface {
        return this
    }

    override fun getSessionId(): String? {
        return URLEncoder.encode(User.getInstance().sessionId, "UTF-8")
    }

    override fun onBack(json: String?) {
        (context as HybridActivityDelegate).back()
    }

    override fun onPreviewFace(json: String?) {
        try {
            // TextUtils.isEmpty counts null as empty, so null or blank payloads do nothing; a
            // missing faceUrl throws JSONException, which the catch swallows, skipping navigation.
            if (!TextUtils.isEmpty(json)) {
                val jsonObject = JSONObject(json)
                val faceUrl = jsonObject.getString("faceUrl")
                ARouter.getInstance().build("/mine/resume_avatar")
                        .withString("avatarUrl",faceUrl)
                        .navigation()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onShareResume(json: String?) {
        try {
            if (!TextUtils.isEmpty(json)) {
                val jsonObject = JSONObject(json)
                val url = jsonObject.getString("url")
                val title = jsonObject.getString("title")
                val content = jsonObject.getString("content")
                // The page sends a relative path, which is appended to a fixed mobile site base
                // before sharing.
                Share.doShareResume(context, title, content, "http://m.campus.example$url")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onSelectCity(json: String?) {
        val postcard = ARouter.getInstance().build("/account/selectCity")
                .withString("flag", "resumeMangerHybrid")
        // Request codes 100 for city, 101 for school and 102 for major let the activity tell which
        // picker returned a result.
        postcard.navigation(context as ResumeManageHybridActivity, 100)
    }

    override fun onSelectMajor(json: String?) {
        val postcard = ARouter.getInstance().build("/account/profession")
        postcard.navigation(context as ResumeManageHybridActivity, 102)
    }

    override fun onSelectSchool(json: String?) {
        val postcard = ARouter.getInstance().build("/account/selectSchool")
        postcard.navigation(context as ResumeManageHybridActivity, 101)
    }

    override fun onReceive(json: String?) {
        (context as ResumeManageHybridActivity).toOrderReceive()
    }

    override fun onSetTitle(title: String?) {
        // The title arrives as a plain string, not JSON, and is shown as a toast; null becomes an
        // empty message.
        context.toast(title?:"")
    }

    override fun onNewPage(json: String?) {
        try {
            if (!TextUtils.isEmpty(json)) {
                val jsonObject = JSONObject(json)
                val link = jsonObject.getString("link")
                val title = jsonObject.getString("title")
                Log.e("onNewPage link", link)
                Log.e("onNewPage title", title)
                // Both link and title are required; if either is missing, the catch absorbs the
                // JSONException and no page opens.
                ARouter.getInstance()
                        .build("/hybrid/personal_info")
                        .withString("title", title)
                        .withString("link", link)
                        .navigation()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }
}
