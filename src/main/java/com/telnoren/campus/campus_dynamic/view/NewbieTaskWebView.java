/*
 * Hybrid web view that acts as its own HybridInterface, so the hybrid layer asks this same object
 * for bridge data. The session id it hands out is not stored here; it is read from the User
 * singleton on each call.
 */
package com.telnoren.campus.campus_dynamic.view;

import android.content.Context;
import android.util.AttributeSet;

import com.android.hydra.hybrid_web.HybridInterface;
import com.android.hydra.hybrid_web.HybridWebView;
import com.telnoren.campus.framework.user.User;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 包名: com.telnoren.campus.campus_dynamic.view
 * 描述: NewbieTaskWebView
 */
public class NewbieTaskWebView extends HybridWebView implements HybridInterface {
    public NewbieTaskWebView(Context context) {
        super(context);
    }

    public NewbieTaskWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @NotNull
    @Override
    public HybridInterface getInterface() {
        return this;
    }

    @Nullable
    @Override
    public String getSessionId() {
        return User.getInstance().getSessionId();
    }
}
