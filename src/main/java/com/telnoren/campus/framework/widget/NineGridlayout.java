/*
 * setImagesData replaces all children with one ImageView per url, at most nine, and starts a Glide
 * load for each. onMeasure and onLayout then place the views in square cells, three per row, with
 * the same gap between rows and columns. The click listener is kept in a field and read at tap
 * time.
 */
package com.telnoren.campus.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telnoren.campus.framework.image.ImageLoader;

import java.util.List;

/**
 * Up to nine pictures in a grid of three columns; a tap reports the picture's index.
 */
public class NineGridlayout extends ViewGroup {
    private static final int COLUMNS = 3;
    private static final int MAX = 9;
    private final int gap;
    private ImageClickListener imageClickListener;

    public interface ImageClickListener {
        void imageClickListener(int index);
    }

    public NineGridlayout(Context context) {
        this(context, null);
    }

    public NineGridlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4dp in pixels, truncated: at density 2.75 the gap is 11.
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public void setImagesData(List<String> urls) {
        removeAllViews();
        // A null list just leaves the grid empty; urls after the ninth are ignored.
        for (int i = 0; urls != null && i < urls.size() && i < MAX; i++) {
            // Copied to a final local so each click reports its own position rather than the loop
            // variable.
            final int index = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(0xFFEEEEEE);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Because the listener is read at tap time, one set after setImagesData still
                    // receives clicks.
                    if (imageClickListener != null) {
                        imageClickListener.imageClickListener(index);
                    }
                }
            });
            addView(image);
            ImageLoader.load(getContext(), urls.get(i), image);
        }
    }

    private int cell(int width) {
        // Width minus the two gaps, split three ways and truncated: 330 px with an 11 px gap gives
        // cells of 102 px.
        return (width - gap * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cell(width);
        // Rows round up, so 4 pictures need 2 rows and 9 need 3.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        // Height is the rows of cells plus the gaps between them, and zero with no pictures, so an
        // empty grid takes no space.
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cell + (rows - 1) * gap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cell(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int left = (i % COLUMNS) * (cell + gap);
            // Index 4 falls in column 1 and row 1, so it sits one cell plus one gap from the
            // top-left corner on both axes.
            int top = (i / COLUMNS) * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
