/*
 * Web view for a friend's post detail page that registers itself as the page bridge and supplies
 * the current user's session id. Its proxy adds no callbacks, so the page reaches only what
 * HybridWebView and HybridInterface provide. All five constructors simply forward to the matching
 * HybridWebView constructors.
 */
package com.telnoren.campus.campus_dynamic.activity.view;

import android.content.Context;
import android.util.AttributeSet;

import com.android.hydra.hybrid_web.HybridInterface;
import com.android.hydra.hybrid_web.HybridWebView;
import com.telnoren.campus.campus_dynamic.activity.proxy.DynamicFriendDetailProxy;
import com.telnoren.campus.framework.user.User;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DynamicFriendDetailView extends HybridWebView implements DynamicFriendDetailProxy {
    public DynamicFriendDetailView(Context context, AttributeSet attrs, int defStyleAttr, Map<String, Object> mutableMap, boolean keepSessionCookie) {
        super(context, attrs, defStyleAttr, mutableMap, keepSessionCookie);
    }

    public DynamicFriendDetailView(Context context, AttributeSet attrs, int defStyleAttr, Map<String, Object> mutableMap) {
        super(context, attrs, defStyleAttr, mutableMap);
    }

    public DynamicFriendDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DynamicFriendDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicFriendDetailView(Context context) {
        super(context);
    }

    @NotNull
    @Override
    public HybridInterface getInterface() {
        // The view itself is the bridge object, whose only methods come from HybridInterface.
        return this;
    }

    @Nullable
    @Override
    public String getSessionId() {
        // Fetched from the User singleton on each call, so it follows login changes; may be null.
        return User.getInstance().getSessionId();
    }
}
