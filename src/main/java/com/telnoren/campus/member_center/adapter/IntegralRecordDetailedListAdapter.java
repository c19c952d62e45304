/*
 * Displays a list of ListLatestScoreDTO entries, one row per entry, showing its name, its score
 * after a "+" sign and its date. Each row is inflated once and then reused through the
 * SimpleViewHolder stored in its tag.
 */
package com.telnoren.campus.member_center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnoren.campus.member_center.R;
import com.telnoren.campus.score.listLatestScore.ListLatestScoreDTO;

import java.util.List;

/**
 * 记录详情下listView的适配器，适配其中的数据
 */
public class IntegralRecordDetailedListAdapter extends BaseAdapter {
    private List<ListLatestScoreDTO> mData;
    private LayoutInflater mLayoutInflater;
    private Context mContext;

    public IntegralRecordDetailedListAdapter(Context context, List<ListLatestScoreDTO> data) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mData = data;

    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView never reaches mData.get in that case.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        SimpleViewHolder holder;
        // A new row inflates the item layout and caches its three text views in the tag. A
        // recycled row takes them back from the tag instead of searching the view tree again.
        if (convertView == null) {
            holder = new SimpleViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.lib_campus_member_center_integral_list_item, parent, false);
            holder.tv_label = (TextView) convertView.findViewById(R.id.integral_label);
            holder.tv_sum = (TextView) convertView.findViewById(R.id.integral_sum);
            holder.tv_data = (TextView) convertView.findViewById(R.id.integral_data);
            convertView.setTag(holder);
        } else {
            holder = (SimpleViewHolder) convertView.getTag();
        }
        // All three fields are rewritten for every position, so a recycled row never keeps the
        // previous entry's text.
        holder.tv_label.setText(mData.get(position).name);
        // String concatenation converts the score, so a score of 10 is shown as "+10".
        holder.tv_sum.setText("+" + mData.get(position).score);
        holder.tv_data.setText(mData.get(position).scoreDate);
        return convertView;
    }

    /**
     * 设置控件类
     */
    class SimpleViewHolder {
        private TextView tv_label;
        private TextView tv_sum;
        private TextView tv_data;
    }
}
