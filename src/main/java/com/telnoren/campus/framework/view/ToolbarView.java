/*
 * Builds its three children in code inside a FrameLayout: a back icon at the start, a centred
 * title, and a menu icon at the end. The menu icon stays hidden until setMenuIcon is called. By
 * default, the back icon calls the hosting activity's onBackPressed;
 * setNavigationViewClickListener replaces that default.
 */
package com.telnoren.campus.framework.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnoren.campus.framework.view.inner.OnToolbarItemClickListener;

/**
 * A screen's title bar: back button (finishes the screen unless a listener is set), title, menu icon.
 */
public class ToolbarView extends FrameLayout {
    private final ImageView navigationView;
    private final TextView titleView;
    private final ImageView menuView;

    public ToolbarView(Context context) {
        this(context, null);
    }

    public ToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48dp in pixels serves as both the bar's minimum height and the side of each square icon:
        // at density 3 that is 144 px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMinimumHeight(size);
        navigationView = new ImageView(context);
        navigationView.setImageResource(android.R.drawable.ic_media_previous);
        navigationView.setScaleType(ImageView.ScaleType.CENTER);
        // Icons are pinned to the vertical middle, so a taller bar keeps them centred.
        addView(navigationView, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#FF222222"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // The title is centred on the whole bar rather than on the space between the icons.
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        menuView = new ImageView(context);
        menuView.setScaleType(ImageView.ScaleType.CENTER);
        menuView.setVisibility(GONE);
        addView(menuView, new LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL));
        navigationView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the view was inflated with a wrapping context, such as a
                // ContextThemeWrapper, this check fails and a tap does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setNavigationViewClickListener(final OnToolbarItemClickListener listener) {
        // This replaces the default back behaviour entirely, so the listener must finish the
        // screen itself if that is wanted.
        navigationView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is only noticed at the first tap, when this call throws.
                listener.onClick();
            }
        });
    }

    public void setMenuIcon(@DrawableRes int icon, final OnToolbarItemClickListener listener) {
        menuView.setImageResource(icon);
        // Setting an icon also shows the menu, so callers don't need a separate setMenuVisibility
        // call.
        menuView.setVisibility(VISIBLE);
        menuView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }

    public void setMenuVisibility(int visibility) {
        menuView.setVisibility(visibility);
    }
}
