/*
 * Web view for the resume editing page, hosted by ResumeInfoActivity, that turns page callbacks
 * into native screens. City, school and major pickers are started through ARouter for a result
 * with request codes 100, 101 and 102, so the activity's result handling must tell them apart by
 * those codes. New page requests open the personal info hybrid route with a title and link read
 * from the page's JSON.
 */
package com.telnoren.campus.hybrid.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.android.hydra.hybrid_web.HybridInterface
import com.android.hydra.hybrid_web.HybridWebView
import com.telnoren.campus.framework.user.User
import com.telnoren.campus.hybrid.activity.ResumeInfoActivity
import com.telnoren.campus.hybrid.proxy.ResumeInfoHybridProxy
import org.json.JSONException
import org.json.JSONObject
import java.net.URLEncoder

class ResumeInfoHybridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : HybridWebView(context, attrs, defStyleAttr), ResumeInfoHybridProxy {

    override fun getInterface(): HybridInterface {
        return this
    }

    override fun getSessionId(): String? {
        return URLEncoder.encode(User.getInstance().sessionId, "UTF-8")
    }

    override fun onBack(data: String?) {
    }


    override fun onSelectCity(data: String?) {
        // Every callback here casts the context to ResumeInfoActivity, so hosting this view in
        // another activity throws ClassCastException.
        ARouter.getInstance().build("/account/selectCity").withString("flag", "resumeMangerHybrid").navigation(context as ResumeInfoActivity, 100)
    }

    override fun onSetTitle(data: String?) {
        Log.d("tag", data)
        if (!TextUtils.isEmpty(data)) {
            (context as ResumeInfoActivity).setTitle(data)
        }
    }

    override fun onSelectMajor(data: String?) {
        ARouter.getInstance().build("/account/profession").navigation(context as ResumeInfoActivity, 102)
    }

    override fun onSelectSchool(data: String?) {
        ARouter.getInstance().build("/account/selectSchool").navigation(context as ResumeInfoActivity, 101)
    }

    override fun onCloseAndRefresh(data: String?) {
        (context as ResumeInfoActivity).finish()
    }

    /**
     * Declared for Java callers: getString throws JSONException when title or link is missing, and
     * nothing here catches it.
     */
    @Throws(JSONException::class)
    override fun onNewPage(data: String?) {
        Log.i("tag", data)
        if (!TextUtils.isEmpty(data)) {
            val jsonObject = JSONObject(data)
            val title = jsonObject.getString("title")
            val link = jsonObject.getString("link")
            ARouter.getInstance().build("/hybrid/personal_info")
                    .withString("title", title)
                    .withString("link", link).navigation()
        }
    }

}
