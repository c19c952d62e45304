package com.telnoren.campus.campus_dynamic.widget.index;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A paged list inside the feed's pager: when it is scrolled to its last row it asks its
 * IAppendItemListener for the next page, until overAppend() says there is none.
 */
public class IndexListView extends ListView implements IndexViewPager.ViewPagerListener {
    private int pageSize = 10;
    private int firstPageNo = 1;
    // a page asked for and not yet come
    private boolean appending = false;
    // no page after the last one
    private boolean over = false;
    private IAppendItemListener appendItemListener = null;

    public interface IAppendItemListener {
        void onAppending(ListAdapter adpt, int nextPageNo);
    }

    public IndexListView(Context context) {
        super(context);
        init();
    }

    public IndexListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    append();
                }
            }
        });
    }

    /**
     * Pages hold pageSize rows and are numbered from firstPageNo; appending starts again.
     */
    public void reset(int pageSize, int firstPageNo) {
        this.pageSize = pageSize;
        this.firstPageNo = firstPageNo;
        appending = false;
        over = false;
    }

    public void setAppendItemListener(IAppendItemListener listener) {
        appendItemListener = listener;
    }

    /**
     * No more pages: the list stops asking.
     */
    public void overAppend() {
        over = true;
        appending = false;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // A page that came in ends the wait for it.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                appending = false;
            }
        });
    }

    private void append() {
        if (appending || over || appendItemListener == null) {
            return;
        }
        appending = true;
        int pages = (getAdapter().getCount() + pageSize - 1) / pageSize;
        appendItemListener.onAppending(getAdapter(), firstPageNo + pages);
    }

    @Override
    public boolean onTop() {
        return getChildCount() == 0 || (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop());
    }
}
