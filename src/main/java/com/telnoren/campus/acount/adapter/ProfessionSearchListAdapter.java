/*
 * Displays a list of ChildAllData as single text rows, colouring the part of each majorName that
 * matches the current keyword in #64A9FF through CommonUtils.matcherSearchTitle. Taps are reported
 * by adapter position to the listener. Each view holder captures the listener when it is created,
 * and setKeyWords redraws every row with the new keyword.
 */
package com.telnoren.campus.acount.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnoren.campus.acount.R;
import com.telnoren.campus.acount.util.CommonUtils;
import com.telnoren.campus.community.listAllZcMajor.ChildAllData;

import java.util.List;

public class ProfessionSearchListAdapter extends RecyclerView.Adapter<ProfessionSearchListAdapter
        .ProfessionSearchViewHolder> {
    private Context context;
    private List<ChildAllData> data;
    private ProfessionSearchItemClickListener listener;
    /**
     * Passed as the match text to matcherSearchTitle until setKeyWords replaces it.
     */
    private String keyWords = "hxb";

    public ProfessionSearchListAdapter(Context context, List<ChildAllData> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ProfessionSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProfessionSearchViewHolder viewHolder = new ProfessionSearchViewHolder(LayoutInflater.from(context).inflate
                (R.layout.lib_campus_account_item_school, parent, false), listener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ProfessionSearchViewHolder holder, int position) {
        // Reads straight from the list the caller passed in, so after the caller changes that list
        // it must notify the adapter before rows rebind.
        holder.tv.setText(CommonUtils.matcherSearchTitle(Color.parseColor("#64A9FF"), data.get(position).majorName,
                keyWords));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return data != null ? data.size() : 0;
    }

    class ProfessionSearchViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        /**
         * onCreateViewHolder uses only the two-argument constructor, which is the one that looks
         * up tv and attaches the click handler.
         */
        public ProfessionSearchViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The listener is fixed when the holder is built, so rows created before
         * setItemClickListener keep the earlier value.
         */
        public ProfessionSearchViewHolder(View itemView, final ProfessionSearchItemClickListener listener) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.item_school_tv);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a
                        // change is pending layout; it is passed on unchanged.
                        listener.itemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    public void setItemClickListener(ProfessionSearchItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Rebinds every row so the highlight follows the new text.
     */
    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
        notifyDataSetChanged();
    }

    public interface ProfessionSearchItemClickListener {
        void itemClick(int position);
    }
}
