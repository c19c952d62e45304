/*
 * Wraps another RecyclerView adapter and adds header views before its items and footer views after
 * them. Positions run as headers, then inner items, then footers. Header views get view types from
 * 10000 upward and footers from 20000 upward; onCreateViewHolder uses these types to pick the
 * stored view, and all other types and positions are delegated to the inner adapter with positions
 * shifted by the header count. Header and footer rows are never bound. The inner adapter's view
 * types must avoid the header and footer keys.
 */
package com.telnoren.campus.relationship.adapter;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class WrapperAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private RecyclerView.Adapter innerAdapter;
    /**
     * For example, the second header added gets view type 10001 and the first footer gets 20000.
     */
    private final int HEADER_TYPE = 10000;
    private final int FOOTER_TYPE = 20000;

    private SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> mFooterViews = new SparseArrayCompat<>();

    public WrapperAdapter(RecyclerView.Adapter adapter){
        this.innerAdapter=adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        // The header map is checked first, then the footer map; any other type belongs to the
        // inner adapter.
        if(mHeaderViews.get(viewType)!=null){
            holder=new HeaderViewHolder(mHeaderViews.get(viewType));
        }else if(mFooterViews.get(viewType)!=null){
            holder=new FooterViewHolder(mFooterViews.get(viewType));
        }else {
            holder = innerAdapter.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views are supplied ready-made, so there is nothing to bind.
        if(isHeaderView(position)||isFooterView(position)){
            return ;
        }

        // With 2 headers, wrapper position 5 binds inner item 3.
        innerAdapter.onBindViewHolder(holder,position - getHeaderCount());
    }

    @Override
    public int getItemCount() {
        return getRealItemCount()+getHeaderCount()+getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        if(isHeaderView(position)){
            // Header keys are 10000, 10001 and so on, and SparseArrayCompat keeps keys sorted, so
            // the key at index i is the type of header i.
            return mHeaderViews.keyAt(position);
        }else if(isFooterView(position)){
            // With 2 headers and 5 items, position 7 is footer index 0, which has type 20000.
            return mFooterViews.keyAt(position - getHeaderCount()-getRealItemCount());
        }else {
            return innerAdapter.getItemViewType(position - getHeaderCount());
        }

    }

    public void addHeaderView(View view){
        // The key is 10000 plus the current header count, so headers keep their insertion order.
        mHeaderViews.put(mHeaderViews.size()+HEADER_TYPE, view);
    }

    private boolean isHeaderView(int position){
        return position<mHeaderViews.size();
    }

    private int getHeaderCount(){
        return mHeaderViews.size();
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void addFooterView(View view){
        mFooterViews.put(mFooterViews.size()+FOOTER_TYPE, view);
    }

    public void addFooterViewAndRemove(View view){
        // Clearing first makes the new view the only footer, with key 20000.
        if(mFooterViews.size()!=0){
            mFooterViews.clear();
        }
        mFooterViews.put(mFooterViews.size()+FOOTER_TYPE, view);
    }

    private boolean isFooterView(int position){
        // Any position at or past headers plus items is a footer. For example, with 1 header and 3
        // items, position 4 and above.
        return position >= getRealItemCount() + getHeaderCount();
    }

    private int getFooterCount(){
        return mFooterViews.size();
    }

    private int getRealItemCount() {
        // Read from the inner adapter on every call, so totals follow its current size.
        return innerAdapter.getItemCount();
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
