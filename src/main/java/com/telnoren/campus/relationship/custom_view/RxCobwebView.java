/*
 * Draws a radar chart from a list of named levels. onDraw lays out five grid rings and one axis
 * per item around the centre, labels the axis ends, then fills the level shape on top. polygon
 * builds both the rings and the level shape from the same angles, which angle spreads evenly
 * starting at the top.
 */
package com.telnoren.campus.relationship.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A radar (cobweb) chart: one axis per item, five rings, the items' levels (0 to 5) joined as a
 * filled shape, and each item's name at its axis end.
 */
public class RxCobwebView extends View {

    public static class ModelSpider {
        private final String name;
        private final float level;

        public ModelSpider(String name, float level) {
            this.name = name;
            this.level = level;
        }

        public String getName() {
            return name;
        }

        public float getLevel() {
            return level;
        }
    }

    /**
     * Sets both the number of rings and the level that reaches the outer ring.
     */
    private static final float MAX_LEVEL = 5;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<ModelSpider> spiders = new ArrayList<>();

    public RxCobwebView(Context context) {
        this(context, null);
    }

    public RxCobwebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        areaPaint.setColor(Color.parseColor("#80FFA119"));
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public void setSpiderList(List<ModelSpider> spiders) {
        // Null becomes an empty list, which draws nothing.
        this.spiders = spiders == null ? new ArrayList<ModelSpider>() : spiders;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = spiders.size();
        // Fewer than three items cannot form a polygon, so nothing is drawn.
        if (count < 3) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Two text heights are kept free for the labels: a 400x300 view with 30px text has its
        // centre at (200, 150) and a radius of 150 - 60 = 90.
        float radius = Math.min(cx, cy) - textPaint.getTextSize() * 2;
        // Ring n has a radius of radius * n / 5, so with a radius of 90 the rings sit at 18, 36,
        // 54, 72 and 90.
        for (int ring = 1; ring <= MAX_LEVEL; ring++) {
            canvas.drawPath(polygon(cx, cy, radius * ring / MAX_LEVEL, null), linePaint);
        }
        for (int i = 0; i < count; i++) {
            double angle = angle(i, count);
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            canvas.drawLine(cx, cy, x, y, linePaint);
            String name = spiders.get(i).getName();
            // Each label sits one text height beyond its axis end, centred horizontally on that
            // point.
            float tx = cx + (float) ((radius + textPaint.getTextSize()) * Math.cos(angle)) - textPaint.measureText(name) / 2;
            // Adding half the text size moves the baseline down so the text is roughly centred
            // vertically on the point.
            float ty = cy + (float) ((radius + textPaint.getTextSize()) * Math.sin(angle)) + textPaint.getTextSize() / 2;
            canvas.drawText(name, tx, ty, textPaint);
        }
        // The level shape is drawn last, over the grid and the labels.
        canvas.drawPath(polygon(cx, cy, radius, spiders), areaPaint);
    }

    /**
     * The shape through every axis at the given radius, scaled by each item's level when given.
     */
    private Path polygon(float cx, float cy, float radius, List<ModelSpider> levels) {
        Path path = new Path();
        // Point i uses the same angle as axis i in onDraw, so the shape's corners lie on the axes.
        int count = spiders.size();
        for (int i = 0; i < count; i++) {
            // Levels above 5 are capped at the outer ring; a level of 2.5 at a radius of 90 gives
            // 45.
            float r = levels == null ? radius : radius * Math.min(levels.get(i).getLevel(), MAX_LEVEL) / MAX_LEVEL;
            float x = cx + (float) (r * Math.cos(angle(i, count)));
            float y = cy + (float) (r * Math.sin(angle(i, count)));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }

    /**
     * The first axis points straight up; the others follow clockwise.
     */
    private static double angle(int index, int count) {
        // Screen y grows downward, so -PI/2 points up and increasing angles turn clockwise; with 4
        // items the axes point up, right, down and left.
        return -Math.PI / 2 + 2 * Math.PI * index / count;
    }
}
