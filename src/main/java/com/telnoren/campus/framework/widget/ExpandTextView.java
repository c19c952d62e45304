/*
 * Text block with a toggle label that switches between a five-line ellipsized view and the full
 * text. setText estimates the line count from the measured text width and a container width taken
 * from the XML layout_width. It shows the toggle only past five lines and applies the requested
 * initial state. Clicks flip between the two states through the same fill methods, which also
 * report each change to the optional listener.
 */
package com.telnoren.campus.framework.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExpandTextView extends LinearLayout {

    /**
     * Line cap in the collapsed state, and the estimated count above which the toggle is shown.
     */
    private final int MAX_LINE = 5;
    private ContentView content = null;
    private TextView expandBtn = null;
    /**
     * True while the full text is shown; setText overwrites it, and clicks flip it after applying
     * the opposite state.
     */
    private boolean isExpand = true;
    /**
     * Width in dp parsed from XML; it stays 0 for views built in code, which makes matchLine
     * return without changing anything.
     */
    private int containerWidth = 0;
    private boolean isMatch = false;
    private boolean adjustEnable = false;
    private int lastLineCount = 0;
    private ExpandChangeListener listener = null;

    public ExpandTextView(Context context) {
        super(context);
        init(null);
    }

    public ExpandTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ExpandTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(21)
    public ExpandTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Content is added first and fills the width; the toggle label follows it in the LinearLayout.
     */
    private void init(AttributeSet attrs) {
        content = new ContentView(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        content.setLayoutParams(lp);
        expandBtn = new TextView(getContext());
        LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp2.leftMargin = dp2px(10);
        expandBtn.setTag(lp2);
        addView(content);
        addView(expandBtn);
        fillContentAttribute(content);
        fillExpandBtnAttribute(expandBtn);
        if (attrs != null) {
            String value = null;
            // Scans the attributes for android:layout_width by resource id and keeps its raw
            // string.
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if (attrs.getAttributeNameResource(i) == android.R.attr.layout_width) {
                    value = attrs.getAttributeValue(i);
                    break;
                }
            }
            // Strips the unit and truncates, e.g. "200.0dip" becomes 200.
            containerWidth = (int) Float.parseFloat(value.replace("dip", ""));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!isMatch && !changed) {
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    private void fillContentAttribute(TextView tv) {
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        tv.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Collapsed state: the label reads "全文" (full text), and the content is capped at MAX_LINE
     * lines with an end ellipsis; the listener gets false.
     */
    private void fillShrinkAttribute() {
        expandBtn.setText("全文");
        expandBtn.setVisibility(VISIBLE);
        content.setEllipsize(TextUtils.TruncateAt.END);
        content.setMaxLines(MAX_LINE);
        if (listener != null) {
            listener.onChanged(false);
        }
    }

    /**
     * Expanded state: the label reads "收起" (collapse), with no ellipsis and no line cap; the
     * listener gets true.
     */
    private void fillExpandAttribute() {
        expandBtn.setText("收起");
        expandBtn.setVisibility(VISIBLE);
        content.setEllipsize(null);
        content.setMaxLines(Integer.MAX_VALUE);
        if (listener != null) {
            listener.onChanged(true);
        }
    }

    private void fillExpandBtnAttribute(TextView tv) {
        tv.setPadding(dp2px(5), dp2px(2), dp2px(5), dp2px(2));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        tv.setTextColor(Color.parseColor("#4296FF"));
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                adjustEnable = true;
                // Applies the state opposite to isExpand, then flips the flag, so isExpand always
                // names the state now on screen.
                if (isExpand) {
                    //收起
                    fillShrinkAttribute();
                } else {
                    //展开
                    fillExpandAttribute();
                }
                isExpand = !isExpand;
            }
        });
    }

    private void matchLine(String msg) {
        if (getContainerWidth() == 0) {
            return;
        }
        // Estimate equals single-line text width divided by container pixels, rounded up. E.g.
        // 2100 px of text in 200 dp at density 2 (400 px) gives 5.25, then 6 lines, which exceeds
        // 5, so the toggle is shown.
        int currentLine = (int) Math.ceil(content.getPaint().measureText(msg) / getContainerWidth());
        if (currentLine > MAX_LINE) {
            if (isExpand) {
                fillExpandAttribute();
            } else {
                fillShrinkAttribute();
            }
        } else {
            // Short text hides the toggle and requests a fresh layout of both the content and this
            // container.
            expandBtn.setVisibility(GONE);
            content.requestLayout();
            content.invalidate();
            requestLayout();
            invalidate();
        }
        isMatch = true;
    }

    /**
     * Resets the flags and runs matchLine so the line cap is set before the text is assigned.
     */
    public void setText(boolean expaned, String string) {
        adjustEnable = true;
        lastLineCount = 0;
        isMatch = false;
        isExpand = expaned;
        matchLine(string);
        content.setText(string);
    }

    /**
     * Converts the stored dp width to pixels for the line estimate.
     */
    private int getContainerWidth() {
        return dp2px(containerWidth);
    }

    /**
     * Plain TextView subclass used as the content child.
     */
    class ContentView extends TextView {

        public ContentView(Context context) {
            super(context);
        }

        public ContentView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        public ContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @TargetApi(21)
        public ContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }
    }

    public void setExpandChangeListener(ExpandChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Receives true when the full text is shown and false when collapsed.
     */
    public interface ExpandChangeListener {
        void onChanged(boolean isExpand);
    }

    /**
     * Rounds to the nearest pixel, e.g. 5 dp at density 1.5 gives 7.5 + 0.5, which is 8.
     */
    private int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
