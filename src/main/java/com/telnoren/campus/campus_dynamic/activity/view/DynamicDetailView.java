/*
 * Hosts the post detail web page and hands itself to HybridWebView as the bridge, so calls from
 * the page land in these methods. Each callback ignores an empty parameter, otherwise parses it as
 * JSON and acts natively: it shares a link, sets the title, opens a routed page or an image
 * previewer, or forwards back to the host. The back and title callbacks cast the stored context to
 * DynamicDetailActivity, so the view must be created with that activity as its context. JSON
 * errors are printed and otherwise ignored.
 */
package com.telnoren.campus.campus_dynamic.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.hydra.chest.pupil.PupilActivity;
import com.android.hydra.hybrid_web.HybridInterface;
import com.android.hydra.hybrid_web.HybridWebView;
import com.telnoren.campus.campus_dynamic.activity.DynamicDetailActivity;
import com.telnoren.campus.campus_dynamic.activity.proxy.DynamicDetailProxy;
import com.telnoren.campus.framework.user.User;
import com.telnoren.campus.framework.util.SearchTextUtils;
import com.telnoren.campus.share.ShareUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DynamicDetailView extends HybridWebView implements DynamicDetailProxy {

    /**
     * Set by every constructor; it is used as the share and preview context and cast to the host
     * activity.
     */
    private Context context = null;

    public DynamicDetailView(Context context, AttributeSet attrs, int defStyleAttr, Map<String, Object> mutableMap, boolean keepSessionCookie) {
        super(context, attrs, defStyleAttr, mutableMap, keepSessionCookie);
        this.context = context;
    }

    public DynamicDetailView(Context context, AttributeSet attrs, int defStyleAttr, Map<String, Object> mutableMap) {
        super(context, attrs, defStyleAttr, mutableMap);
        this.context = context;
    }

    public DynamicDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public DynamicDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public DynamicDetailView(Context context) {
        super(context);
        this.context = context;
    }

    @NotNull
    @Override
    public HybridInterface getInterface() {
        // Returning this makes the view its own bridge object for page callbacks.
        return this;
    }

    @Nullable
    @Override
    public String getSessionId() {
        // Read from the User singleton on each call, so a later login or logout is reflected; may
        // be null.
        return User.getInstance().getSessionId();
    }

    /**
     * Delegates to the host activity's back handling, as if the user pressed back.
     */
    @Override
    public void onBack(String params) {
        ((DynamicDetailActivity) this.context).onBackPressed();
    }

    @Override
    public void onClickedShare(String params) {
        if (!TextUtils.isEmpty(params)) {
            try {
                JSONObject json = JSONObject.parseObject(params);
                String title = json.getString("title");
                String content = json.getString("content");
                String link = json.getString("link");
                ShareUtils.doSimpleShare("示例应用", context,
                        title, content, null,
                        "http://m.campus.example" + link,
                        new PlatformActionListener() {
                            // The share outcome is ignored; all three callbacks do nothing.
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            }

                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {
                            }
                        });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSetTitle(String params) {
        Log.i("tag", params);
        if (!TextUtils.isEmpty(params)) {
            ((DynamicDetailActivity) this.context).setTitle(params);
        }
    }

    @Override
    public void onNewPage(String params) {
        Log.i("tag", params);
        if (!TextUtils.isEmpty(params)) {
            // Branches are tried in order on the raw text, first "targetType", then "tid", so text
            // that matches both goes to the report page. Anything else is treated as a service
            // detail request.
            if (SearchTextUtils.sunday(params, "targetType")) {
                try {
                    JSONObject json = JSONObject.parseObject(params);
                    String targetType = json.getString("targetType");
                    String targetId = json.getString("targetId");
                    String targetUserId = json.getString("targetUserId");
                    String targetUserName = json.getString("targetUserName");

                    ARouter.getInstance().build("/hybrid/report_page").withString("targetType", targetType)
                            .withString("targetId", targetId)
                            .withString("targetUserId", targetUserId)
                            .withString("targetUserName", targetUserName)
                            .navigation();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (SearchTextUtils.sunday(params, "tid")) {
                try {
                    JSONObject json = JSONObject.parseObject(params);
                    Integer tid = json.getInteger("tid");
                    // getInteger yields null when "tid" is absent, and then nothing opens. For
                    // example, {"tid":7} opens order detail with TASK_ID 7 and TYPE 1.
                    if (tid != null) {
                        ARouter.getInstance().build("/hybrid/order_detail")
                                .withInt("TASK_ID", tid)
                                .withInt("TYPE", 1)
                                .navigation();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // This fallback catches any Exception, not only JSON errors; missing storeId or
                // serviceId are passed on as null.
                try {
                    JSONObject json = JSONObject.parseObject(params);
                    String storeId = json.getString("storeId");
                    String serviceId = json.getString("serviceId");
                    ARouter.getInstance().build("/hybrid/service_detail")
                            .withString("serviceId", serviceId)
                            .withString("storeId", storeId)
                            .navigation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onPreviewImg(String params) {
        Log.i("tag", params);
        if (!TextUtils.isEmpty(params)) {
            try {
                // fastjson fills Bean by field name; a missing index stays 0, so the preview
                // starts at the first image.
                Bean bean = JSONObject.parseObject(params, Bean.class);
                // Without an imgUrls list, no preview opens.
                if (bean.imgUrls != null) {
                    PupilActivity.open(context, bean.index, bean.imgUrls);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static, with public fields, so fastjson can build and fill it without an outer instance.
     */
    static class Bean {
        public List<String> imgUrls;
        public int index;
    }
}
