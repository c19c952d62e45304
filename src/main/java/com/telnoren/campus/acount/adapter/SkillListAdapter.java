/*
 * Renders SkillInfo entries as tiles whose background shows the selected flag and whose label is
 * the category name, cut to six characters. A tap on a tile's text reports its adapter position to
 * SkillItemClickListener. The adapter never changes selection itself: the listener, as in
 * SkillSelectActivity, flips the flag in the shared list and calls notifyDataSetChanged.
 */
package com.telnoren.campus.acount.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnoren.campus.acount.R;
import com.telnoren.campus.acount.bean.SkillInfo;

import java.util.List;

public class SkillListAdapter extends RecyclerView.Adapter<SkillListAdapter.SkillViewHolder> {
    private Context context;
    private List<SkillInfo> data;
    private SkillItemClickListener listener;

    public SkillListAdapter(Context context, List<SkillInfo> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public SkillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SkillViewHolder viewHolder = new SkillViewHolder(LayoutInflater.from(context).inflate
                (R.layout.lib_campus_account_skill_item, parent, false), listener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SkillViewHolder holder, int position) {
        // A flag of 0 gives the white background, and any other value gives the yellow one.
        if (data.get(position).getSelected() == 0) {
            holder.mTv.setBackgroundResource(R.drawable.lib_campus_account_skill_item_white);
        } else {
            holder.mTv.setBackgroundResource(R.drawable.lib_campus_account_skill_item_yellow);
        }

        // Names longer than six chars are cut: an eight-char name shows its first six plus "...",
        // while a six-char name is shown whole. Length counts UTF-16 units.
        if (data.get(position).getSkillInfo().categoryName.length() > 6) {
            holder.mTv.setText(data.get(position).getSkillInfo().categoryName.substring(0, 6) + "...");
        } else {
            holder.mTv.setText(data.get(position).getSkillInfo().categoryName);
        }

    }

    @Override
    public int getItemCount() {
        // A null list shows no tiles.
        return data != null ? data.size() : 0;
    }

    public class SkillViewHolder extends RecyclerView.ViewHolder {
        private TextView mTv;
        private ImageView mImgVi;

        /**
         * onCreateViewHolder uses only the two-argument constructor, which is the one that sets
         * mTv.
         */
        public SkillViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Only the text view is clickable; the listener is the one set when this holder was
         * created.
         */
        public SkillViewHolder(View itemView, final SkillItemClickListener listener) {
            super(itemView);
            mTv = (TextView) itemView.findViewById(R.id.skill_item_tv);
            mTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position may be NO_POSITION (-1) while an update is pending, and is
                        // passed on as is.
                        listener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Holders created before this call keep the previous listener, so set it before tiles are
     * first laid out.
     */
    public void setItemClickListener(SkillItemClickListener listener) {
        this.listener = listener;
    }

    public interface SkillItemClickListener {
        void onItemClick(int position);
    }
}
