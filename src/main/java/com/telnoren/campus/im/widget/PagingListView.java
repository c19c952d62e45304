/*
 * ListView that asks for the next page when the user scrolls to the last adapter item. onScroll
 * needs a listener set, no footer showing and the last item visible; isPaging then checks the
 * page-size rules, and showFootView adds the loading footer and asks the IAppendItemListener for
 * the next page number. Any notifyDataSetChanged on the adapter removes the footer again through
 * the registered observer, which lets the next scroll to the end trigger another page. reset must
 * be called before paging can start, and overAppend stops it. Clicks passed through
 * setOnItemClickListener skip the footer and showView.
 */
package com.telnoren.campus.im.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 自定义列表:分页;加载尾部过渡样式;点击事件不响应尾部视图;
 */

public class PagingListView extends ListView implements AbsListView.OnScrollListener {

    //监听数据变化
    private DataSetObserver innerObserver = new DataSetObserver() {
        // Runs on every notifyDataSetChanged; removing the footer here makes hasFootView false
        // again, which onScroll needs before it can request another page.
        public void onChanged() {
            //刷新时 不需要分页
            showFootView(false);
        }

        @Override
        public void onInvalidated() {
            // do nothing
        }
    };

    private AdapterView.OnItemClickListener listener = null;
    /**
     * Page size; it stays -1 until reset, and isPaging refuses to page while it is not positive.
     */
    private int pageItemcount = -1;
    /**
     * Last page number handed out; showFootView pre-increments it, so after reset(10, 1) the first
     * request asks for page 2.
     */
    private int startPageNo = 0;
    /**
     * Set by reset and cleared by overAppend; every paging check requires it.
     */
    private boolean appendEnable = false;
    private View showView = null;

    private float lastY = 0;
    private float lastX = 0;
    private boolean isTransferTouchEvent = false;

    /**
     * When false, only an item count that divides evenly by pageItemcount leads to another
     * request.
     */
    private boolean remainderPaginEnable = true;

    private int lastCount = 0;

    private View footView = null;

    private int maxCount = 0;


    public PagingListView(Context context) {
        super(context);
        init();
    }

    public PagingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PagingListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PagingListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void reset(int pageItemcount, int startPageNo) {
        reset(pageItemcount, startPageNo, true);
    }

    /**
     * Sets the page size and current page and switches appending back on; no page is requested
     * before this is called.
     */
    public void reset(int pageItemcount, int startPageNo, boolean remainderPaginEnable) {
        this.pageItemcount = pageItemcount;
        this.startPageNo = startPageNo;
        this.remainderPaginEnable = remainderPaginEnable;
        this.appendEnable = true;
    }

    /**
     * Turns paging off and takes away the loading row in one step.
     */
    public void overAppend() {
        appendEnable = false;
        showFootView(false);
    }

    private boolean isPaging() {
        boolean result = false;
        // Requires a footer, appending enabled, a positive page size, a non-negative page number,
        // an adapter and at least one laid-out child.
        if (null != footView && appendEnable && pageItemcount > 0 && startPageNo >= 0 && null != getAdapter() && getChildCount() > 0) {
            int childCount = getChildCount();
            // An adapter with fewer items than child views does not overflow the list, so no
            // further page is requested.
            if (getAdapter().getCount() < childCount) {
                return result;
            }
            double no = getNextPage();
            // For example, 20 items at 10 per page gives 2.0, a full last page, so the next page
            // is requested. 25 items gives 2.5, a partial page, requested only with
            // remainderPaginEnable.
            if (no == (int) no || remainderPaginEnable) {
                result = true;
            }
        }
        return result;
    }

    private double getNextPage() {
        double no = 0;
        if (null != getAdapter()) {
            int total = getAdapter().getCount();
            // Divides as double so a partial last page gives a fraction instead of being
            // truncated.
            no = ((double) total) / pageItemcount;
        }
        return no;
    }


    @Override
    public void setAdapter(ListAdapter adapter) {
        // On API 19 and below the list only wraps its adapter for footers if a footer is present
        // when setAdapter runs; adding and removing one here lets showFootView add the footer
        // later.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            addFooterView(footView);
            super.setAdapter(adapter);
            removeFooterView(footView);
        } else {
            super.setAdapter(adapter);
        }


        //先注销再注册, 避免重复注册
        try {
            // BaseAdapter throws IllegalStateException when the observer is not yet registered;
            // the empty catch absorbs that on first use.
            adapter.unregisterDataSetObserver(innerObserver);
        } catch (Exception e) {

        }
        adapter.registerDataSetObserver(innerObserver);
        lastCount = adapter.getCount();
    }

    @Override
    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.listener = listener;
        // Wraps the caller's listener so clicks on the loading footer or on showView never reach
        // it.
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (null != listener && view != showView && view != footView) {
                    listener.onItemClick(parent, view, position, id);
                }
            }
        });
    }


    /**
     * Builds the default footer first, so a later setFootView call replaces it.
     */
    private void init() {
        buildFootView();
        setOnScrollListener(this);
    }


    public interface IAppendItemListener {
        /**
         * Receives the adapter and the page number to load; called once each time the footer is
         * added.
         */
        void onAppending(ListAdapter adapter, int startPageNo);
    }

    private IAppendItemListener appendItemListener = null;

    public void setAppendItemListener(IAppendItemListener appendItemListener) {
        this.appendItemListener = appendItemListener;
    }

    public void setFootView(View view){
        footView = view;
    }

    private void buildFootView() {
        if (null == footView) {
            // The footer is 50dp tall, and the progress bar is a square of 70% of that height.
            int height = dp2px(50);
            LinearLayout footerContainer = new LinearLayout(getContext());
            AbsListView.LayoutParams ll = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            footerContainer.setLayoutParams(ll);
            footerContainer.setOrientation(LinearLayout.HORIZONTAL);
            footerContainer.setGravity(Gravity.CENTER);
            footerContainer.setBackgroundColor(Color.rgb(224, 224, 224));//#E0E0E0

            ProgressBar pb = new ProgressBar(getContext());
            LinearLayout.LayoutParams pbll = new LinearLayout.LayoutParams((int) (height * 0.7), (int) (height * 0.7));
            pbll.rightMargin = 10;
            pb.setLayoutParams(pbll);
            footerContainer.addView(pb);
            TextView foot = new TextView(getContext());
            LinearLayout.LayoutParams fll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            foot.setLayoutParams(fll);
            foot.setText("loading...");
            foot.setTextColor(Color.rgb(36, 36, 36));
            foot.setTextSize(12);
            footerContainer.addView(foot);

            footView = footerContainer;
        }
    }


    /**
     * Sums measured child heights so showFootView can tell whether the visible rows overflow the
     * list.
     */
    private int getAllChildHeightTotal() {
        int th = 0;
        for (int i = 0; i < getChildCount(); i++) {
            th += getChildAt(i).getMeasuredHeight();
        }
        return th;
    }

    private void showFootView(boolean size) {
        if (size) {
            // Pages only when rows overflow the list; for example, three 100px rows in a 400px
            // list add no footer and request nothing.
            if(!hasFootView() && getAllChildHeightTotal() > getMeasuredHeight()){
                addFooterView(footView);
                // Pre-increment, so the listener gets the page after the last one handed out.
                appendItemListener.onAppending(getAdapter(), ++startPageNo);
            }
        } else {
            if(null != footView){
                removeFooterView(footView);
            }
        }
    }

    private boolean hasEndView() {
        boolean result = false;
        View temp = getChildAt(getChildCount() - 1);
        if (temp == showView) {
            result = true;
        }
        return result;
    }

    /**
     * Looks only at the last attached child, so the footer counts as present only while it is the
     * bottom view.
     */
    private boolean hasFootView() {
        boolean result = false;
        View temp = getChildAt(getChildCount() - 1);
        if (temp == footView) {
            result = true;
        }
        return result;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //滚动时, 逻辑在onscroll里面已经处理了翻页操作
        switch (scrollState){
            case SCROLL_STATE_FLING:

                break;
        }


    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The footer doubles as an in-flight flag: while it is the last child, no further page is
        // requested.
        if (null != appendItemListener && !hasFootView() && isLastItem()) {
            if (isPaging()) {
                showFootView(true);
            }
        }

    }

    private boolean isLastItem() {
        boolean result = false;
        // True when the last visible position is count - 1, e.g. 30 items with position 29 visible
        // at the bottom.
        if (getChildCount() > 0 && getAdapter().getCount() == (getLastVisiblePosition() + 1)) {
            result = true;
        }
        return result;
    }

    private int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; at density 3.0, 50dp becomes 150px.
        return (int) (dpValue * scale + 0.5f);
    }
}
