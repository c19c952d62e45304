/*
 * Implements the ListView adapter methods over a raw List and leaves three hooks to subclasses:
 * the row layout, a holder for a new row, and binding. getView inflates and tags a row only when
 * no recycled view is given, then binds it every time. Because of that, setItemData must set every
 * field of the holder. setData swaps the list reference, and the caller then calls
 * notifyDataSetChanged.
 */
package com.telnoren.campus.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A ListView adapter over a list: each row view is inflated once from getItemLayoutResId() and keeps
 * its holder (getViewHolder) in its tag; setItemData binds an item to a holder.
 */
public abstract class SuperBaseAdapter extends BaseAdapter {
    protected Activity context;
    /**
     * A raw List, so items reach setItemData as Object and subclasses cast them.
     */
    private List dataList;

    public SuperBaseAdapter(Activity context, List dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setData(List dataList) {
        this.dataList = dataList;
    }

    public abstract int getItemLayoutResId();

    public abstract Object getViewHolder(View view);

    public abstract void setItemData(int position, Object item, Object holder);

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes whenever rows move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(getItemLayoutResId(), parent, false);
            // The holder is stored in the row's tag once per inflated view and comes back with
            // every recycled row.
            view.setTag(getViewHolder(view));
        }
        // Binds on every call, including for recycled rows that still show an earlier item's data.
        setItemData(position, getItem(position), view.getTag());
        return view;
    }
}
