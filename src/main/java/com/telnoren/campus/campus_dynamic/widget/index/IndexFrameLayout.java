package com.telnoren.campus.campus_dynamic.widget.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.OverScroller;

/**
 * Stacks its sections in one column and scrolls them until the hold line of the holding section
 * reaches the top (offset px below it); from there on the column stays and the pager's current list
 * scrolls, until that list is back on its top.
 */
public class IndexFrameLayout extends FrameLayout {
    private LinearLayout column = null;
    private int holdLineViewId = 0;
    private int holdLineOffset = 0;
    private int holdSectionId = 0;
    private int holdViewPosition = 0;
    private int maxScroll = 0;
    private IContainerListener containerListener = null;

    private OverScroller scroller = null;
    private VelocityTracker velocityTracker = null;
    private int touchSlop = 0;
    private float lastY = 0;
    private boolean dragging = false;

    /**
     * Implemented by the pager the holding section carries.
     */
    public interface IContainerListener {
        void onAdjustSize();

        int obtainViewPagerCoordinateYOnScreen();

        int obtainViewPagerCurrentItemCoordinateYOnScreen();

        boolean isViewPagerCurrentItemOnTop();

        int obtainViewPagerCoordinateYInWindow();
    }

    public IndexFrameLayout(Context context) {
        super(context);
        init();
    }

    public IndexFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        scroller = new OverScroller(getContext());
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public void add2Container(View view) {
        column.addView(view);
    }

    /**
     * The view holdLineViewId inside the section sectionViewId pins offset px below the top.
     */
    public void setHoldLine(int holdLineViewId, int offset, int sectionViewId) {
        this.holdLineViewId = holdLineViewId;
        this.holdLineOffset = offset;
        this.holdSectionId = sectionViewId;
        reComputeTops();
    }

    public int getHoldLinePx() {
        return holdLineOffset;
    }

    /**
     * Top of the holding section in the column.
     */
    public int getHoldViewPosition() {
        return holdViewPosition;
    }

    public void reComputeTops() {
        View section = holdSectionId == 0 ? null : column.findViewById(holdSectionId);
        View line = section == null ? null : section.findViewById(holdLineViewId);
        if (section == null || line == null) {
            return;
        }
        holdViewPosition = section.getTop();
        int lineTop = 0;
        for (View v = line; v != section; v = (View) v.getParent()) {
            lineTop += v.getTop();
        }
        maxScroll = Math.max(0, holdViewPosition + lineTop - holdLineOffset);
        containerListener = findListener(section);
        if (getScrollY() > maxScroll) {
            scrollTo(0, maxScroll);
        }
    }

    private IContainerListener findListener(View view) {
        if (view instanceof IContainerListener) {
            return (IContainerListener) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                IContainerListener found = findListener(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        // The column is as tall as its sections, whatever this view's height.
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed,
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightUsed);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        reComputeTops();
    }

    private boolean listOnTop() {
        return containerListener == null || containerListener.isViewPagerCurrentItemOnTop();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (direction < 0) {
            return getScrollY() > 0 || !listOnTop();
        }
        return getScrollY() < maxScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = !scroller.isFinished();
                scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                if (Math.abs(dy) > touchSlop) {
                    // Up: the column moves until the hold line pins. Down: once the list is on top.
                    dragging = dy < 0 ? getScrollY() < maxScroll : getScrollY() > 0 && listOnTop();
                    lastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                scrollTo(0, clamp(getScrollY() + (int) (lastY - ev.getY())));
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000);
                scroller.fling(0, getScrollY(), 0, (int) -velocityTracker.getYVelocity(), 0, 0, 0, maxScroll);
                postInvalidateOnAnimation();
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, clamp(scroller.getCurrY()));
            postInvalidateOnAnimation();
        }
    }

    private int clamp(int y) {
        return Math.max(0, Math.min(maxScroll, y));
    }
}
