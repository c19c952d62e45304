package com.telnoren.campus.campus_dynamic.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The feed rows' round avatar: the framework's CircleImageView.
 */
public class CircleImageView extends com.telnoren.campus.framework.widget.CircleImageView {
    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
