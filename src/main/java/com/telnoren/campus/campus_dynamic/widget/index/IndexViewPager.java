/*
 * Shrinks a ViewPager's measured height so it fits inside the nearest IndexFrameLayout ancestor,
 * below that layout's hold line. On each draw after the first, a change in the pager's window y
 * calls onAdjustSize. If the container height differs from top offset plus hold line plus pager
 * height, the container recomputes its tops, the size flag is cleared, and getMaxHeight sets a new
 * height cap. requestLayout then makes onMeasure apply that cap as an AT_MOST spec. Separately,
 * page-scroll callbacks search the visible page's view tree for a ViewPagerListener, whose onTop
 * answers isViewPagerCurrentItemOnTop.
 */
package com.telnoren.campus.campus_dynamic.widget.index;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * <IndexViewPager>带有固持尺寸的ViewPager
 * 此Widget继承自ViewPager，同时也实现IndexFrameLayout的固持尺寸回调。
 * @see IndexFrameLayout
 */
public class IndexViewPager extends ViewPager implements IndexFrameLayout.IContainerListener{
    //是否允许滑动,默认不允许滑动
    private boolean            scrollEnable = false;
    //索引容器，单一，需要刷新尺寸
    private IndexFrameLayout indexView     = null;
    //当前显示页面中实现了ViewPagerListener的view
    private ViewPagerListener vpListener  = null;
    //当前显示的view
    private View               currentItemView        = null;
    //是否已经初始化完毕
    private boolean            isInited               = false;
    //是否可以刷新重新设置尺寸
    private boolean            isReAdjustSize         = false;
    /**
     * Holds the raw width MeasureSpec passed to onMeasure, not a pixel count.
     */
    private int                width                  = 0;
    //当前容器的高度
    private int                newHeight              = 0;
    //是否已经重新设置尺寸
    private boolean            isAdjustSize           = false;
    //上次在window中的y坐标
    private int                lastInWindowY          = 0;
    //xy轴滑动监听
    private float              lastX                  = 0;
    /**
     * lastX and lastY keep the touch-down point that computeDirection measures later positions
     * against.
     */
    private float              lastY                  = 0;
    //top总和
    private int                currentTop             = 0;

    public IndexViewPager(Context context) {
        super(context);
        init();
    }

    public IndexViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        this.setScrollEnable(false);
        // Page-change callbacks keep vpListener matched to the page currently on screen.
        this.addOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, final float positionOffset, final int positionOffsetPixels) {
                // The first scroll callback runs one search, so a listener can be known before any
                // swipe has settled.
                if (!isInited) {
                    obtainListener(null);
                    isInited = true;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is ViewPager's idle state, so once a swipe settles the listener is
                // looked up again on the new page.
                if (state == 0) {
                    obtainListener(null);
                }
            }
        });
    }

    /**
     * 递归查看所有的view如果发现实现了ViewPagerListener接口就退出循环
     */
    private void obtainListener(ViewGroup parent){
        // A null argument starts the search at the page whose bounds lie within the pager on
        // screen.
        if (parent==null) {
            parent = (ViewGroup) getCurrentItemView();
        }
        int count = parent.getChildCount();
        // Depth-first: each child's subtree is searched before the child itself is tested, and the
        // break ends only this level's loop. A match in a later branch therefore overwrites an
        // earlier one, and vpListener keeps its old value when nothing matches.
        for (int i = 0; i < count; i++) {
            if (parent.getChildAt(i) instanceof ViewGroup) {
                obtainListener((ViewGroup) parent.getChildAt(i));
            }
            if (parent.getChildAt(i) instanceof ViewPagerListener) {
                vpListener = (ViewPagerListener)parent.getChildAt(i);
                break;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        width = widthMeasureSpec;
        int heightSpec = heightMeasureSpec;
        // Once adjustSize has run, the parent's height spec is replaced by a cap; for example,
        // newHeight 680 turns an EXACTLY 1200 spec into AT_MOST 680.
        if (isAdjustSize) {//重新Measure
            //let it is sure no more than contaniner's height
            heightSpec = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        int[] location = new int[2];
        //在window中的y坐标
        getLocationInWindow(location);
        //列表滑动时，该值会发生变化，需要重新检查高度
        if (lastInWindowY!=location[1] && lastInWindowY!=0) {
            onAdjustSize();
        }
        lastInWindowY = location[1];
    }

    /**
     * if the view's height changed,you need to call this method to refresh the container
     */
    public void reAdjustSize(){
        isReAdjustSize = true;
    }
    /**
     * adjust ViewPager's size heightSpec's size
     */
    private void adjustSize() {
        // Keeps the height from being recomputed until adjustContainer clears the flag.
        if(isAdjustSize)return;
        newHeight = getRootContainerHeight();
        //高度为0不调用
        if (newHeight == 0 || getHeight() == 0) {
            return;
        }
        newHeight = getMaxHeight();
        MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.AT_MOST);
        // The layout pass this requests reaches onMeasure, which applies newHeight because the
        // flag is set just below.
        requestLayout();
        //set adjustSize
        isAdjustSize = true;
    }

    /**
     * set scroller
     * 是否允许左右滑动,默认不允许
     * @param scrollEnable
     */
    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isIntercept = false;
        try {
            // The superclass decides interception; if it throws, false is returned and the gesture
            // goes to children.
            isIntercept = super.onInterceptTouchEvent(ev);
            // ACTION_DOWN falls through to ACTION_MOVE's break, so only the down event records a
            // start point.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = ev.getX();
                    lastY = ev.getY();
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    break;
            }
        }catch (IllegalArgumentException ex) {
            //安卓部分设备上出现 pointerIndex out of range 异常
        }
        return isIntercept;
    }

    /**
     * 滑动方向计算
     * @return -1, nether，0 horizontal，1 vertical
     */
    private int computeDirection(float x, float y) {
        // Vertical travel is weighted by 1.2 before comparing. Example: dx 10 and dy 8 give 9.6,
        // so 0 (horizontal); dx 12 and dy 10 give exactly 12, so -1.
        float dx = Math.abs(lastX - x);
        float weightedDy = Math.abs((lastY - y)) * 1.2f;
        return dx > weightedDy ? 0 : (dx == weightedDy ? -1 : 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean dispatch = false;
        try {
            dispatch = super.onTouchEvent(ev);
        }catch (IllegalArgumentException ex) {
            //安卓部分设备上出现 pointerIndex out of range 异常
        }
        return dispatch;
    }

    /**
     * -------------------------------------------------------
     * 获取容器最大高度，避免超出父类
     */
    private int getMaxHeight(){
        int containerHeight = getRootContainerHeight();
        currentTop = getCurrentViewTop(this,0);
        int maxHeight = containerHeight - getIndexFrameLayout().getHoldLinePx() - currentTop;
        if (maxHeight < 0) {//父容器高度 < 固持尺寸
            maxHeight = containerHeight;
        }
        return maxHeight;
    }
    /**
     * 根据当前view的指定parent view返回从渲染树上的坐标
     * 首先获取到view的父类，如果父类不是当前指定父类就递归向上获取父类，这样就得到了view距离指定view的渲染树上的距离。
     * @param view 当前计算的view
     * @param top 从view传递下来的top
     * @return view的顶部到当前view距离指定view的总和
     */
    private int getCurrentViewTop(View view,int top){
        //获取父控件
        ViewParent viewParent = view.getParent();
        //如果是ViewGroup就进行下一步操作
        if (viewParent instanceof ViewGroup) {
            //强制类型转换
            ViewGroup vGroup = (ViewGroup) viewParent;
            //如果不是父control就进行递归操作
            if (getIndexFrameLayout().getHoldViewPosition() != view.getTop()) {
                // Adds the view's top and climbs one parent, stopping at the first view whose top
                // equals the hold view position, or where the parent is not a ViewGroup. Example:
                // a pager at top 40, inside a group whose top equals a hold position of 100,
                // returns 40.
                top = getCurrentViewTop(vGroup, top + view.getTop());
            }
        }
        return top;
    }
    /**
     * 获取根容器的高度
     */
    private int getRootContainerHeight() {
        return getIndexFrameLayout().getHeight();
    }

    /**
     * 获取IndexFrameLayout容器
     */
    private IndexFrameLayout getIndexFrameLayout(){
        // The ancestor walk runs only while indexView is null; later calls reuse the cached
        // container.
        if (indexView==null) {
            indexView = findIndexFrameLayout(this);
        }
        return indexView;
    }

    private IndexFrameLayout findIndexFrameLayout(View view) {
        // Climbs one parent per call until it reaches an IndexFrameLayout.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent instanceof IndexFrameLayout) {
            parent = (IndexFrameLayout) parent;
        }else{
            parent = findIndexFrameLayout(parent);
        }
        return (IndexFrameLayout) parent;
    }

    private void adjustContainer() {
        getIndexFrameLayout().reComputeTops();
        // Clearing the flag lets adjustSize get past its guard and compute a fresh height.
        isAdjustSize = false;
        adjustSize();
    }

    private View getCurrentItemView(){
        int[] location = new int[2];
        getLocationOnScreen(location);
        // Picks the first child whose on-screen horizontal span fits inside the pager's. If none
        // fits, as can happen mid-swipe, the previous match is returned, which is null before any
        // match.
        for(int i=0; i<this.getChildCount(); i++){
            int[] locationChild = new int[2];
            this.getChildAt(i).getLocationOnScreen(locationChild);
            int xStart  = location[0];
            int xEnd    = location[0] + getWidth();
            int xStartC = locationChild[0];
            int xEndC   = locationChild[0] + this.getChildAt(i).getWidth();

            if(xStart <= xStartC && xEnd >= xEndC){
                currentItemView = this.getChildAt(i);
                return this.getChildAt(i);
            }
        }
        return currentItemView;
    }


    @Override
    public void onAdjustSize() {
        if(getRootContainerHeight() != currentTop + getIndexFrameLayout().getHoldLinePx() + getHeight()){
            adjustContainer();
        }
    }

    @Override
    public int obtainViewPagerCoordinateYOnScreen() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        return location[1];
    }

    @Override
    public int obtainViewPagerCurrentItemCoordinateYOnScreen() {
        View item = getCurrentItemView();
        int[] location = new int[2];
        item.getLocationOnScreen(location);
        return location[1];
    }
    @Override
    public boolean isViewPagerCurrentItemOnTop(){
        // Stays false until obtainListener has found a listener on some page.
        return vpListener!=null ? vpListener.onTop() : false;
    }
    /**
     * 获取viewpager在window中的位置pixel
     */
    @Override
    public int obtainViewPagerCoordinateYInWindow() {
        // Unlike the on-screen variant above, this position is relative to the window, the same
        // measure onDraw tracks.
        int[] location = new int[2];
        getLocationInWindow(location);
        return location[1];
    }

    /**
     * @description 当前页面中的view实现的接口，可以更灵活控制与viewpager的联动特效
     */
    interface ViewPagerListener {
        /**
         * A page view implements this so isViewPagerCurrentItemOnTop can forward its answer.
         */
        boolean onTop();
    }
}
