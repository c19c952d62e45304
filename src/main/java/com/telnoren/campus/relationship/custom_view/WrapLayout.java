/*
 * Arranges child views left to right and wraps to a new row when the next child, margins included,
 * would overrun the width inside the padding. setData rebuilds the children as rounded, outlined
 * TextView chips whose text and border share one colour picked by label type. onMeasure and
 * onLayout walk the children with the same wrapping rule, so the height measured matches where
 * children are placed. Both rely on every child carrying MarginLayoutParams, which the
 * layout-params overrides guarantee.
 */
package com.telnoren.campus.relationship.custom_view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnoren.campus.framework.util.DensityUtils;
import com.telnoren.campus.relationship.bean.LabelType;

import java.util.List;

/**
 * Lays its children out in rows, starting a new row when one is full; setData fills it with one
 * label chip per LabelType, coloured by the label's type.
 */
public class WrapLayout extends ViewGroup {
    /**
     * Picked by label type modulo the array length: type 1 takes the first entry, type 5 the
     * fifth, and type 6 the first again.
     */
    private static final String[] COLORS = {"#FFA119", "#3F8CFF", "#2BB673", "#E5534B", "#8E6CEF"};

    public WrapLayout(Context context) {
        super(context);
    }

    public WrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the chips. Text size is in sp; paddings (inside each chip) and margins (around it)
     * in dp.
     */
    public void setData(List<LabelType> data, Context context, int textSize,
                        int paddingLeft, int paddingTop, int paddingRight, int paddingBottom,
                        int marginLeft, int marginTop, int marginRight, int marginBottom) {
        // Clearing first makes each call a full replacement; without it, chips from an earlier
        // call would stay ahead of the new ones.
        removeAllViews();
        for (LabelType label : data) {
            TextView chip = new TextView(context);
            chip.setText(label.getString());
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            // Worked example: type 3 gives (3 - 1) % 5 = 2, the third colour; type 7 gives 6 % 5 =
            // 1, the second.
            int color = Color.parseColor(COLORS[(label.getType() - 1) % COLORS.length]);
            chip.setTextColor(color);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(DensityUtils.dp2px(context, 10));
            background.setStroke(DensityUtils.dp2px(context, 1), color);
            chip.setBackgroundDrawable(background);
            chip.setPadding(DensityUtils.dp2px(context, paddingLeft), DensityUtils.dp2px(context, paddingTop),
                    DensityUtils.dp2px(context, paddingRight), DensityUtils.dp2px(context, paddingBottom));
            // onMeasure and onLayout cast to MarginLayoutParams when they read the margins, so
            // each chip is given that type here.
            MarginLayoutParams params = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(DensityUtils.dp2px(context, marginLeft), DensityUtils.dp2px(context, marginTop),
                    DensityUtils.dp2px(context, marginRight), DensityUtils.dp2px(context, marginBottom));
            addView(chip, params);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width there is no limit to wrap against, so all children stay in one
        // row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0, rowHeight = 0, height = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Both used-space arguments are 0, so each child is measured against the full width
            // inside the padding, minus its own margins.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The x > 0 test keeps the first child of a row in that row even when it alone is
            // wider than maxWidth. Worked example: with maxWidth 300 and three children each 120
            // wide, the third sees 240 + 120 = 360 > 300 and starts row two.
            if (bounded && x > 0 && x + w > maxWidth) {
                height += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += w;
            // The measured width is the widest row rather than maxWidth, so a WRAP_CONTENT parent
            // shrinks to its content.
            width = Math.max(width, x);
            rowHeight = Math.max(rowHeight, h);
        }
        // The loop adds a row's height only when the next row starts, so the last row's height is
        // added here.
        height += rowHeight;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The wrap width comes from the bounds actually given; when they equal the measured width,
        // the row breaks below fall where onMeasure put them.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = getPaddingTop() + y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    /**
     * This override and the three below make every child carry MarginLayoutParams, so the casts in
     * onMeasure and onLayout hold for children added with plain params or from XML. Because
     * checkLayoutParams rejects other types, addView converts them through
     * generateLayoutParams(LayoutParams).
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
