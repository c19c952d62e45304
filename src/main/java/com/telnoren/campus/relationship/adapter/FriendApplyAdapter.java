package com.telnoren.campus.relationship.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.telnoren.campus.contacts.listZcFriendApply.ListFriendApply;
import com.telnoren.campus.framework.widget.CircleImageView;
import com.telnoren.campus.relationship.R;

import java.util.List;

/**
 * Lists incoming friend requests. Agree and refuse buttons show while a request is pending, and a
 * result label shows afterwards.
 */
public class FriendApplyAdapter extends RecyclerView.Adapter<FriendApplyAdapter.FriendApplyViewHolder> {

    private Context context;

    private List<ListFriendApply> data;

    private ApplyItemClickListener listener;

    public FriendApplyAdapter(Context context, List<ListFriendApply> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public FriendApplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FriendApplyViewHolder holder;
        // listener is captured when the holder is created. Call setApplyItemClickListener before
        // the list is first laid out, or holders made earlier get no click handlers.
        holder = new FriendApplyViewHolder(
                LayoutInflater
                        .from(context)
                        .inflate(R.layout.lib_campus_relationship_item_frinend_apply, parent, false),
                listener);
        return holder;
    }

    @Override
    public void onBindViewHolder(FriendApplyViewHolder holder, int position) {

        if (data.get(position).applyUserFace != null && !data.get(position).applyUserFace.isEmpty()) {

            Picasso.with(context)
                    .load(data.get(position).applyUserFace)
                    .placeholder(R.mipmap.lib_campus_framework_avatar_default_icon)
                    .into(holder.imageView);

        }

        holder.name.setText(data.get(position).applyUserName);

        // applyState 1 is pending and shows both buttons. 2 shows "已同意" (agreed), and any other
        // value shows "已拒绝" (refused).
        int state = data.get(position).applyState;
        if (state == 1) {
            holder.refuseBt.setVisibility(View.VISIBLE);
            holder.agreeBt.setVisibility(View.VISIBLE);
            holder.flag.setVisibility(View.GONE);
        } else if (state == 2) {
            holder.refuseBt.setVisibility(View.GONE);
            holder.agreeBt.setVisibility(View.GONE);
            holder.flag.setVisibility(View.VISIBLE);
            holder.flag.setText("已同意");
        } else {
            holder.refuseBt.setVisibility(View.GONE);
            holder.agreeBt.setVisibility(View.GONE);
            holder.flag.setVisibility(View.VISIBLE);
            holder.flag.setText("已拒绝");
        }
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    class FriendApplyViewHolder extends RecyclerView.ViewHolder {

        CircleImageView imageView;
        TextView name;
        TextView agreeBt;
        TextView refuseBt;
        TextView flag;

        public FriendApplyViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Click handlers are attached only if a listener exists at this moment. Each one reports
         * getAdapterPosition at tap time, which can be -1 while the row is being removed.
         */
        public FriendApplyViewHolder(View itemView, final ApplyItemClickListener listener) {
            super(itemView);

            imageView = (CircleImageView) itemView.findViewById(R.id.item_apply_imgVi);
            name = (TextView) itemView.findViewById(R.id.item_apply_name);
            agreeBt = (TextView) itemView.findViewById(R.id.item_apply_agree);
            refuseBt = (TextView) itemView.findViewById(R.id.item_apply_refuse);
            flag = (TextView) itemView.findViewById(R.id.item_apply_flag);

            if (listener != null) {

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.toPersonalPage(getAdapterPosition());
                    }
                });

                agreeBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.agreeApply(getAdapterPosition());
                    }
                });

                refuseBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.refuseApply(getAdapterPosition());
                    }
                });
            }
        }
    }

    public void setApplyItemClickListener(ApplyItemClickListener listener) {
        this.listener = listener;
    }

    public interface ApplyItemClickListener {
        void agreeApply(int position);

        void refuseApply(int position);

        void toPersonalPage(int position);
    }
}
