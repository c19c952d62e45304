/*
 * Binds a list of score configuration entries to a ListView, inflating one row layout per entry
 * and reusing recycled rows.
 */
package com.telnoren.campus.member_center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnoren.campus.member_center.R;
import com.telnoren.campus.score.listScoreConfig.ListScoreConfigDTO;

import java.util.List;

/**
 * The earning rules on the points page: one row per rule, its name and "+score".
 */
public class IntegralRecordListAdapter extends BaseAdapter {
    /**
     * May be null, in which case getCount reports 0 and no row is requested.
     */
    private List<ListScoreConfigDTO> mData;
    private LayoutInflater mLayoutInflater;

    public IntegralRecordListAdapter(Context context, List<ListScoreConfigDTO> data) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no ids of their own, so the position serves as one.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent for its layout parameters but not attached, as an
            // adapter row must be; recycled rows skip this step.
            convertView = mLayoutInflater.inflate(R.layout.lib_campus_member_center_integral_list_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.integral_label)).setText(mData.get(position).name);
        ((TextView) convertView.findViewById(R.id.integral_sum)).setText("+" + mData.get(position).score);
        return convertView;
    }
}
