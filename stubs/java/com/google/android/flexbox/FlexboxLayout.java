// Stand-in for flexbox's FlexboxLayout (3.0.0 needs androidx beside the support library): only a field's type here.
package com.google.android.flexbox;

import android.content.Context;
import android.view.ViewGroup;

public class FlexboxLayout extends ViewGroup {
    public FlexboxLayout(Context context) {
        super(context);
    }

    /**
     * Places no children, unlike flexbox, which lays them out in lines.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
