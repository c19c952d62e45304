package com.telnoren.campus.publish.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PagingListView extends ListView implements AbsListView.OnScrollListener {

    public static interface IAppendItemListener {
        public void onAppending(ListAdapter adapter, int pageNo);
    }


    private int lastCount = 0;
    private View showView = null;
    private float lastY = 0;
    private float lastX = 0;
    private boolean isTransferTouchEvent = false;


    private DataSetObserver innerObserver = new DataSetObserver() {

        @Override
        public void onChanged() {
            showFootView(false);

        }

        @Override
        public void onInvalidated() {
        }

    };
    private int pageItemcount = -1;
    private int startPageNo = 0;
    private boolean appendEnable = false;
    private boolean remainderPaginEnable = true;

    private OnItemClickListener listener = null;
    private View footView = null;
    private int maxCount = 0;
    private IAppendItemListener appendItemListener = null;


    @RequiresApi(api = 21)
    public PagingListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public PagingListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PagingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PagingListView(Context context) {
        super(context);
        init();
    }

    /**
     * 重置分页参数，默认最后一页无论如何都以一整页大小加载
     */
    public void reset(int pageItemcount, int startPageNo) {
        reset(pageItemcount, startPageNo, true);
    }

    /**
     * 重置分页参数
     */
    public void reset(int pageItemcount, int startPageNo, boolean remainderPaginEnable) {
        this.pageItemcount = pageItemcount;
        this.startPageNo = startPageNo;
        this.remainderPaginEnable = remainderPaginEnable;
        appendEnable = true;
    }

    /**
     * 停止自动分页
     */
    public void overAppend() {
        appendEnable = false;
        showFootView(false);
    }

    /**
     * 是否可以继续分页加载
     */
    private boolean isPaging() {
        boolean flag = false;
        if (footView == null) {
            flag = false;
        } else if (!appendEnable) {
            flag = false;
        } else if (pageItemcount <= 0 || startPageNo < 0) {
            flag = false;
        } else if (getAdapter() == null || getChildCount() <= 0) {
            flag = false;
        } else {
            int childCount = getChildCount();
            if (getAdapter().getCount() >= childCount) {
                double no = getNextPage();
                if ((no == (int) no || remainderPaginEnable) && getAllChildHeightTotal() > getMeasuredHeight()) {
                    startPageNo++;
                    flag = true;
                }
            }
        }
        return flag;
    }

    /**
     * 当前数据量对应的页数（可能带小数）
     */
    private double getNextPage() {
        double no = 0;
        if (getAdapter() != null) {
            int total = getAdapter().getCount();
            no = total / (double) pageItemcount;
        }
        return no;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (Build.VERSION.SDK_INT <= 19) {
            addFooterView(footView);
            super.setAdapter(adapter);
            removeFooterView(footView);
        } else {
            super.setAdapter(adapter);
        }

        try {
            adapter.unregisterDataSetObserver(innerObserver);
        } catch (Exception e) {
        }
        adapter.registerDataSetObserver(innerObserver);
        lastCount = adapter.getCount();
    }

    @Override
    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.listener = listener;
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null && view != showView && view != footView) {
                    listener.onItemClick(parent, view, position, id);
                }
            }
        });
    }

    private void init() {
        buildFootView();
        setOnScrollListener(this);
    }

    public void setAppendItemListener(IAppendItemListener appendItemListener) {
        this.appendItemListener = appendItemListener;
    }

    public void setFootView(View footView) {
        this.footView = footView;
    }

    private void buildFootView() {
        if (footView != null) return;
        int height = dp2px(50);

        LinearLayout footerContainer = new LinearLayout(getContext());

        AbsListView.LayoutParams ll = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
        footerContainer.setLayoutParams(ll);

        footerContainer.setOrientation(LinearLayout.HORIZONTAL);
        footerContainer.setGravity(Gravity.CENTER);
        footerContainer.setBackgroundColor(Color.rgb(224, 224, 224));

        ProgressBar pb = new ProgressBar(getContext());
        LinearLayout.LayoutParams pbll = new LinearLayout.LayoutParams((int) (height * 0.7), (int) (height * 0.7));
        pbll.rightMargin = 10;
        pb.setLayoutParams(pbll);

        footerContainer.addView(pb);

        TextView foot = new TextView(getContext());
        LinearLayout.LayoutParams fll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        foot.setLayoutParams(fll);
        foot.setText("loading...");
        foot.setTextColor(Color.rgb(36, 36, 36));
        foot.setTextSize(12);

        footerContainer.addView(foot);

        footView = footerContainer;
    }

    private int getAllChildHeightTotal() {
        int th = 0;
        for (int i = 0; i < getChildCount(); i++) {
            th += getChildAt(i).getMeasuredHeight();
        }
        return th;
    }

    private void showFootView(boolean flag) {
        if (flag) {
            if (!hasFootView() && getAllChildHeightTotal() > getMeasuredHeight()) {
                addFooterView(footView);
                appendItemListener.onAppending(getAdapter(), startPageNo);
            }
        } else {
            if (footView != null) {
                removeFooterView(footView);
            }
        }
    }

    private boolean hasEndView() {
        boolean flag = false;
        View temp = getChildAt(getChildCount() - 1);
        if (temp == showView) {
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    private boolean hasFootView() {
        boolean flag = false;
        View temp = getChildAt(getChildCount() - 1);
        if (temp == footView) {
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    private boolean isLastItem() {
        boolean flag = false;
        if (getChildCount() <= 0) {
            flag = false;
        } else {
            if ((getAdapter().getCount() == (getLastVisiblePosition() + 1))) {
                flag = true;
            } else {
                flag = false;
            }
        }
        return flag;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                break;
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean flag = false;
        if (appendItemListener == null) {
            flag = false;
        } else {
            if (hasFootView()) {
                flag = false;
            } else {
                if (isLastItem()) {
                    if (isPaging()) {
                        flag = true;
                    } else {
                        flag = false;
                    }
                } else {
                    flag = false;
                }
            }
        }
        if (flag) {
            showFootView(true);
        }

    }

    private int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
