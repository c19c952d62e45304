/*
 * Adds no behaviour of its own: the three constructors pass straight to AppCompatEditText, so the
 * view can be built from code or inflated from a layout, with or without a default style
 * attribute.
 */
package com.telnoren.campus.acount.custom_view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The name field of the base info screen; the screen gives it its input filters.
 */
public class LimitEditText extends AppCompatEditText {

    public LimitEditText(Context context) {
        super(context);
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
