/*
 * Horizontal row of up to six avatar image slots whose size comes from the layout_height written
 * in the XML. init builds all six ImageViews once, at construction. setImages then only toggles
 * which slots are visible: one slot is shown per URL, and the remaining slots are hidden and
 * cleared. Views are added only in init, so a list of more than six URLs still shows six slots.
 */
package com.telnoren.campus.campus_dynamic.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @包名: com.telnoren.campus.campus_dynamic.widget
 * @描述: 展示头像列表
 */
public class AvatarListView extends LinearLayout {

    private final int MAX_COUNT = 6;

    private List<String> urls = new ArrayList<>();
    private List<ImageView> imageViewList = new ArrayList<>();
    private boolean isMore = false;

    public AvatarListView(Context context) {
        super(context);
        init(null, -1);
    }

    public AvatarListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs, -1);
    }

    public AvatarListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    @TargetApi(21)
    public AvatarListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, defStyleAttr);
    }

    /**
     * Finds layout_height by attribute name in the raw XML string and drops the dip suffix, so
     * "40.0dip" becomes 40. Without attrs the height stays 0 and every slot is 0×0.
     */
    private void init(AttributeSet attrs, int defStyleAttr) {
        int height = 0;
        if (attrs != null) {
            int count = attrs.getAttributeCount();
            for (int i = 0; i < count; i++) {
                if (attrs.getAttributeName(i).equalsIgnoreCase("layout_height")) {
                    height = (int) Float.parseFloat(attrs.getAttributeValue(i).replace("dip",""));
                }
            }
        }

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        for (int i = 0; i < MAX_COUNT; i++) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv.setAdjustViewBounds(true);
            // Each slot is a square in pixels, and every slot after the first gets a 15dp gap on
            // its left.
            LayoutParams lp = new LayoutParams(dp2px(height), dp2px(height));
            if (i>0){
                lp.leftMargin =dp2px(15);
            }
            iv.setLayoutParams(lp);
            imageViewList.add(iv);
            addView(iv);
        }

    }

    public void setImages(List<String> urls) {
        this.urls = urls;
        // An empty list hides all six slots.
        int size = urls.size();
        for (int i = 0; i < MAX_COUNT; i++) {
            ImageView iv = imageViewList.get(i);
            if (i < size) {
                iv.setVisibility(VISIBLE);
            } else {
                iv.setVisibility(GONE);
                iv.setImageBitmap(null);
            }
        }
    }

    /**
     * Rounds to the nearest pixel: 40dp at density 3.0 gives 40*3+0.5 = 120.5, which the cast
     * turns into 120.
     */
    private int dp2px(float dpValue) {
        final float scale = this.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
