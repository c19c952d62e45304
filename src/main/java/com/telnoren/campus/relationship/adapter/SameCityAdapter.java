/*
 * Shows a list of StrangerInCity entries in a RecyclerView. Each row has an avatar, name, school
 * and major, plus either an applied flag or an add button. onCreateViewHolder hands the current
 * listener to each new holder, and the holder attaches click handlers only when that listener is
 * non-null, so setItemListener must be called before rows are created. Row clicks and add-button
 * clicks report the holder's adapter position at the moment of the click.
 */
package com.telnoren.campus.relationship.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.telnoren.campus.contacts.listZcStrangerInCity.StrangerInCity;
import com.telnoren.campus.framework.widget.CircleImageView;
import com.telnoren.campus.relationship.R;

import java.util.List;

public class SameCityAdapter extends RecyclerView.Adapter<SameCityAdapter.SameCityViewHolder>{
    private List<StrangerInCity> data;
    private Context context;
    /**
     * Read only in onCreateViewHolder, so holders created before setItemListener keep a null
     * listener and have no click handlers.
     */
    private SameCityItemClickListener listener;
    public SameCityAdapter(Context context,List<StrangerInCity> data){
        this.data = data;
        this.context=context;
    }

    @Override
    public SameCityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SameCityViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.lib_campus_relationship_item_same_city,parent,false),listener);
    }

    @Override
    public void onBindViewHolder(SameCityViewHolder holder, int position) {
        // Picasso is asked to load only when faceUrl is non-null and non-empty; the default avatar
        // shows as a placeholder while the load runs.
        if(data.get(position).faceUrl!=null
                &&!data.get(position).faceUrl.isEmpty()){
            Picasso.with(context).load(data.get(position).faceUrl)
                    .placeholder(R.mipmap.lib_campus_framework_avatar_default_icon)
                    .into(holder.headPicture);
        }

        // applyState is boxed, so null is checked before comparing with 1. State 1 shows the flag
        // and hides the add frame; null or any other value does the reverse. Both views are set in
        // both branches because holders are recycled between rows.
        if(data.get(position).applyState!=null
                &&data.get(position).applyState== 1){
            holder.tvFlag.setVisibility(View.VISIBLE);
            holder.frameLayout.setVisibility(View.GONE);
        }else {
            holder.tvFlag.setVisibility(View.GONE);
            holder.frameLayout.setVisibility(View.VISIBLE);
        }
        holder.tvName.setText(data.get(position).userName);
        holder.tvSchool.setText(data.get(position).schoolName);
        // The major is prefixed with " | " so it reads as a continuation of the school text.
        holder.tvProfession.setText(" | "+data.get(position).majorName);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows.
        return data!=null?data.size():0;
    }

    class SameCityViewHolder extends RecyclerView.ViewHolder{
        CircleImageView headPicture;
        TextView tvName ;
        TextView tvSchool ;
        TextView tvProfession ;
        TextView tvAdd ;
        FrameLayout frameLayout;
        TextView tvFlag;

        /**
         * With this constructor every view field stays null; onCreateViewHolder uses the
         * two-argument form.
         */
        public SameCityViewHolder(View itemView) {
            super(itemView);
        }

        public SameCityViewHolder(View itemView, final SameCityItemClickListener listener) {
            super(itemView);
            headPicture = (CircleImageView) itemView.findViewById(R.id.item_same_city_picture);
            tvName = (TextView) itemView.findViewById(R.id.item_same_city_name);
            tvSchool = (TextView) itemView.findViewById(R.id.item_same_city_school);
            tvProfession = (TextView) itemView.findViewById(R.id.item_same_city_profession);
            tvAdd = (TextView) itemView.findViewById(R.id.item_same_city_add);
            frameLayout = (FrameLayout) itemView.findViewById(R.id.item_same_city_add_frame);
            tvFlag = (TextView) itemView.findViewById(R.id.item_same_city_flag);
            // With no listener, neither the row nor the add text gets a click handler.
            if(listener!=null){
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than bind time, so it follows
                        // later inserts and removals. RecyclerView returns NO_POSITION (-1) if the
                        // holder is no longer in the adapter.
                        listener.itemClick(getAdapterPosition());
                    }
                });
                tvAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.addClick(getAdapterPosition());
                    }
                });
            }
        }
    }

    /**
     * item 点击接口回调
     */
    public interface SameCityItemClickListener{
        /**
         * Called for a tap anywhere on the row.
         */
        void itemClick(int position);
        /**
         * Called for a tap on the add text only.
         */
        void addClick(int position);
    }

    /**
     * Affects only holders created after this call, because existing holders captured the listener
     * when they were built.
     */
    public void setItemListener(SameCityItemClickListener listener){
        this.listener=listener;
    }
}
