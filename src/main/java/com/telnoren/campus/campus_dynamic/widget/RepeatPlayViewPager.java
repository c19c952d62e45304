/*
 * ViewPager that moves forward one page every few seconds on the main looper and holds page
 * changes while a finger is down. The first page-scroll callback after setAdapter creates the
 * timer runnable. The runnable is rescheduled when the adapter reports a data change or when the
 * view is reattached, and it is removed on detach. Touch handling sets the shared isChange flag,
 * and each tick reads that flag to decide whether to move. An inner PageTransformer can shrink
 * side pages and tighten the page margin.
 */
package com.telnoren.campus.campus_dynamic.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 包名: com.telnoren.campus.campus_dynamic.widget
 * 描述: 可自动滚动的ViewPager
 */
public class RepeatPlayViewPager extends ViewPager {
    private final int PAGEHORIZONTALSPACE = -30;
    /**
     * Delay in milliseconds between automatic page advances; it is read each time a tick is
     * posted.
     */
    private long DELAY = 3000;
    private Handler handler = null;
    private Runnable repeatHotActivityRunnable = null;
    private int touchOffset = 0;
    /**
     * Shared by touch handling and the timer. It is false while a gesture is in progress and true
     * once the gesture ends, so ticks skip moving during a drag.
     */
    private boolean isChange = true;

    public RepeatPlayViewPager(Context context) {
        super(context);
        init();
    }

    public RepeatPlayViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        touchOffset = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Because the handler runs on the main looper, setCurrentItem is called on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // On a data change, a loop that is already running restarts from a full DELAY, so a
        // refreshed list does not flip pages at once. Before the loop exists, this callback does
        // nothing.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (repeatHotActivityRunnable != null) {
                    handler.removeCallbacks(repeatHotActivityRunnable);
                    repeatShowHotActivity();
                }
            }

            @Override
            public void onInvalidated() {
                super.onInvalidated();
            }
        });

        // The first onPageScrolled after the adapter is set creates and starts the loop; later
        // callbacks skip this because the runnable then exists. Each setAdapter call adds another
        // observer and another listener.
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (repeatHotActivityRunnable == null) {
                    repeatShowHotActivity();
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Sets the delay used by the next tick that gets scheduled.
     */
    private void setDuration(long duration) {
        DELAY = duration;
    }

    /**
     * Any intercepted event other than up or cancel marks a gesture as active, and up or cancel
     * clears it. An IllegalArgumentException from ViewPager touch handling is caught, and the
     * event is reported as not intercepted.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean flag = false;
        try {
            flag = super.onInterceptTouchEvent(event);
            isChange = false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    isChange = true;
                    break;
            }
        } catch (IllegalArgumentException e) {

        }
        return flag;
    }

    /**
     * Up or cancel here also ends the gesture. This covers events that, once the pager owns the
     * gesture, come straight to onTouchEvent without passing through interception.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flag = false;
        try {
            flag = super.onTouchEvent(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    isChange = true;
                    break;
            }
        } catch (IllegalArgumentException e) {

        }
        return flag;
    }

    /**
     * Creates the runnable once and schedules it every DELAY ms (3000 by default), but only when
     * there are at least two pages and the pager is in a window. Each tick advances one page,
     * wrapping from the last page to 0, and re-arms itself. While a touch is active, a tick skips moving but keeps the loop alive.
     */
    private void repeatShowHotActivity() {
        if (repeatHotActivityRunnable == null) {
            repeatHotActivityRunnable = new Runnable() {
                @Override
                public void run() {
                    // The page count is read again on every tick, so the wrap point follows the
                    // adapter's current size. With 4 pages, item 3 goes to 0 and item 1 goes to 2.
                    if (getAdapter().getCount() > 0) {
                        if (getCurrentItem() == getAdapter().getCount() - 1) {
                            if (getAdapter().getCount() > 0 && isChange)
                                setCurrentItem(0);
                        } else {
                            if (getAdapter().getCount() > 0 && isChange)
                                setCurrentItem(getCurrentItem() + 1);
                        }
                    }
                    //复发操作
                    repeatShowHotActivity();
                }
            };
        }
        // The loop is re-armed only when there are two or more pages and the pager is attached.
        // Otherwise it stays stopped until a data change or a reattach starts it again. Pending
        // callbacks are removed first, so at most one tick is queued.
        if (getAdapter().getCount() > 1 && getWindowToken() != null) {
            repeatClose();
            handler.postDelayed(repeatHotActivityRunnable, DELAY);
        }
    }

    private void repeatClose() {
        if (repeatHotActivityRunnable != null) {
            handler.removeCallbacks(repeatHotActivityRunnable);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only a loop that has already been created; a new pager waits for its first
        // scroll callback.
        if (repeatHotActivityRunnable != null && getAdapter() != null) {
            repeatShowHotActivity();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending tick before detaching, so no tick runs while the pager is
        // off-window.
        repeatClose();
        super.onDetachedFromWindow();
    }

    /**
     * Scales each page by its distance from the center. The current page is at full size, pages at
     * one position or more away are at 0.82, and pages in between get a linear blend.
     */
    class ViewPagerScaler implements PageTransformer {
        private static final float scale = 18f;
        private boolean isSet = false;

        @Override
        public void transformPage(View page, float position) {
            if (position <= -1.0F) { //[-INFINITE,-1]
                float t = 0.82f;
                page.setScaleX(t);
                page.setScaleY(t);
            }
            if (-1.0F < position && position < 1.0F) { // (-1,1)

                //滑动时一直触发
                //根据positon当前位置来设置view属性： 缩放
                float t = 1.0f - (scale - (1.0F - Math.abs(position)) * scale) / 100.0f;
                page.setScaleX(t);
                page.setScaleY(t);
            }
            if (1.0F <= position) { // [1,+INFINITE]
                float t = 0.82f;
                page.setScaleX(t);
                page.setScaleY(t);
            }

            // Runs once, on the first page with a measured width, and sets a negative page margin
            // of half the shrunk gap. A width of 1000 gives (1000-820)/2 = 90 and a margin of -45,
            // which pulls the neighbouring pages closer.
            if (!isSet) {
                if (page.getWidth() > 0 && page.getParent() instanceof ViewPager) {
                    int tmp = (int) ((page.getWidth() - page.getWidth() * 0.82f) / 2);
                    ((ViewPager) page.getParent()).setPageMargin(-tmp / 2);
                    isSet = true;
                }
            }
        }
    }

}
