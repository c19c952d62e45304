/*
 * Web view for an about-us page that answers the page's bridge calls itself. Back closes the host
 * activity, and a contact request opens the phone dialer with the number the page sends. The
 * current session id is handed over in URL-encoded form.
 */
package com.telnoren.campus.hybrid.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import com.android.hydra.hybrid_web.HybridInterface
import com.android.hydra.hybrid_web.HybridWebView
import com.telnoren.campus.framework.ActivityDelegate
import com.telnoren.campus.framework.user.User
import com.telnoren.campus.hybrid.proxy.AboutUsHybridProxy
import org.json.JSONObject
import java.net.URLEncoder

class AboutUsHybridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HybridWebView(context, attrs, defStyleAttr), AboutUsHybridProxy {

    override fun getInterface(): HybridInterface {
        return this
    }

    /**
     * Encodes the current user's session id in UTF-8 URL form, so a space becomes + and / becomes
     * %2F.
     */
    override fun getSessionId(): String? =
        URLEncoder.encode(User.getInstance().sessionId, "UTF-8")

    /**
     * The view must sit inside an ActivityDelegate, or this cast throws.
     */
    override fun onBack(jsonStr: String?) {
        (context as ActivityDelegate).finish()
    }

    /**
     * Expects JSON with a telephone key. Null or empty input does nothing, and parse errors or a
     * missing key are caught and dropped. ACTION_DIAL only fills in the number in the dialer and
     * places no call.
     */
    override fun onContactMe(jsonStr: String?) {
        Log.i("tag", jsonStr)
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                val uri: String? =
                    JSONObject(jsonStr).getString("telephone") //jsonStr {"telephone":"..."}
                val intent: Intent = object : Intent(Intent.ACTION_DIAL, Uri.parse("tel:$uri")) {}
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                (context as ActivityDelegate).startActivity(intent)
            } catch (e: Exception) {
            }
        }
    }

}
