/*
 * Pull-to-refresh container that lets mostly-horizontal drags reach its children instead of
 * starting a refresh. When a ListView is attached, it also decides from that list's scroll
 * position whether the list can still scroll up, which blocks the refresh gesture.
 */
package com.telnoren.campus.framework.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * Description : 下拉刷新，横向滑动时不拦截事件
 */

public class EvolutionSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Optional list checked by canChildScrollUp; while null, the parent's own check is used.
     */
    private ListView listView = null;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, the origin for measuring each later move.
     */
    private float x = 0;
    private float y = 0;
    /**
     * Touch slop in pixels; a horizontal move shorter than this never cancels interception.
     */
    private int touchOffset = 0;

    public EvolutionSwipeRefreshLayout(Context context) {
        super(context);
        touchOffset = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public EvolutionSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchOffset = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Super runs first on every event so SwipeRefreshLayout keeps its own gesture tracking,
        // even when its verdict is overridden below.
        boolean intercept = super.onInterceptTouchEvent(event);
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                x = event.getRawX();
                y = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float xScape = event.getRawX() - x;
                float yScape = event.getRawY() - y;
                // Example: down at (100,200), move to (130,210) gives dx 30 and dy 10; with a slop
                // of 16, horizontal dominates and exceeds slop, so the child keeps the drag. Equal
                // |dx| and |dy| count as horizontal.
                if (Math.abs(xScape) >= Math.abs(yScape) && Math.abs(xScape) >= touchOffset) {
                    intercept = false;
                }
                break;
        }
        return intercept;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean canChildScrollUp() {
        if (listView == null) {
            return super.canChildScrollUp();
        }
        // With no adapter or no visible rows, the parent's default check decides.
        if (listView.getAdapter() == null) {
            return super.canChildScrollUp();
        }
        if (listView.getChildCount() <= 0) {
            return super.canChildScrollUp();
        }
        // The list can scroll up if row 0 is off screen or partly scrolled above the top edge (top
        // < 0).
        if ((listView.getFirstVisiblePosition() != 0 || listView.getChildAt(0).getTop() < 0)) {
            return true;
        }
        return super.canChildScrollUp();
    }
}
