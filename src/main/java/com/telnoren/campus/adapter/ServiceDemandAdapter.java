/*
 * Binds each order record in the user's service-and-demand list to one row of the
 * service_demand_list_item layout. The base adapter gets the layout id from getItemLayoutResId and
 * wraps each inflated row through getViewHolder. It then passes the row's data object and that
 * holder to setItemData, which casts both back to their concrete types. setItemData fills the
 * hosting badge, the state label, the texts and the amount, and sets a row click that opens a
 * detail screen chosen by order type.
 */
package com.telnoren.campus.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telnoren.campus.R;
import com.telnoren.campus.activity.SuperBaseAdapter;
import com.telnoren.campus.task.userOrderList.ListUserOrderResDTO;

import java.util.List;

/**
 * @desc  服务与需求adapter类
 */

public class ServiceDemandAdapter extends SuperBaseAdapter{

    public ServiceDemandAdapter(Activity context, List<ListUserOrderResDTO> dataList) {
        super(context, dataList);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.service_demand_list_item;
    }

    @Override
    public Object getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void setItemData(int position, Object data, Object viewHolder) {
        // The cast assumes every list element is a ListUserOrderResDTO. It is final so the click
        // listener below can read it.
        final ListUserOrderResDTO dataBean = (ListUserOrderResDTO) data;
        ViewHolder holder = (ViewHolder) viewHolder;

        // Both branches set the text, the colour and the background, so whatever the holder showed
        // before is fully replaced.
        if(dataBean.isHost){
            holder.service_demand_list_item_host.setText("已托管");
            holder.service_demand_list_item_host.setTextColor(Color.parseColor("#13E05C"));
            holder.service_demand_list_item_host.setBackground(ContextCompat.getDrawable(context,R.drawable.service_demand_list_item_true_trustee_state));
        }else {
            holder.service_demand_list_item_host.setText("未托管");
            holder.service_demand_list_item_host.setTextColor(Color.parseColor("#ADADAD"));
            holder.service_demand_list_item_host.setBackground(ContextCompat.getDrawable(context,R.drawable.service_demand_list_item_false_trustee_state));
        }

        // state is a boxed value. Null shows the same label as state 3, while any non-null value
        // other than 3, 6 or 7 clears the label to an empty string, which also removes text left
        // from an earlier binding.
        if(dataBean.state != null){
            if(dataBean.state == 3){
                holder.service_demand_list_item_state.setText("待选标");
            }else if(dataBean.state == 6){
                holder.service_demand_list_item_state.setText("交易成功");
            }else if(dataBean.state == 7){
                holder.service_demand_list_item_state.setText("交易失败");
            }else {
                holder.service_demand_list_item_state.setText("");
            }
        }else {
            holder.service_demand_list_item_state.setText("待选标");
        }

        holder.service_demand_list_item_name.setText(dataBean.nickname);
        holder.service_demand_list_item_title.setText(dataBean.title);
        // Order number and amount are plain string concatenation, so the amount's own string form
        // follows the currency sign with no formatting applied here.
        holder.service_demand_list_item_number.setText("订单号："+dataBean.taskId);
        holder.service_demand_list_item_money.setText("¥"+dataBean.amount);
        // Only type 1 gets the first label; every other type value, including 2, gets the second
        // one.
        holder.service_demand_list_item_type.setText(dataBean.type == 1?"招标：":"计件：");

        // A new listener is attached on every bind so the click always refers to the dataBean
        // bound most recently.
        holder.service_demand_list_item_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 opens the native piece-detail route; every other type, including 1, opens
                // the hybrid order detail with TYPE fixed at 2. Both routes receive taskId under
                // TASK_ID.
                if(dataBean.type == 2){
                    ARouter.getInstance()
                            .build("/piece/details/activity")
                            .withInt("TASK_ID",dataBean.taskId)
                            .navigation();
                }else {
                    ARouter.getInstance()
                            .build("/hybrid/order_detail")
                            .withInt("TASK_ID",dataBean.taskId)
                            .withInt("TYPE",2)
                            .navigation();
                }

            }
        });

    }


    /**
     * Holds the row's views, looked up once by id in the constructor, so setItemData does not
     * search the view hierarchy on each bind.
     */
    public static class ViewHolder{
        public final TextView service_demand_list_item_name;
        public final TextView service_demand_list_item_state;
        public final TextView service_demand_list_item_title;
        public final TextView service_demand_list_item_number;
        public final TextView service_demand_list_item_host;
        public final TextView service_demand_list_item_money;
        public final RelativeLayout service_demand_list_item_all;
        public final TextView service_demand_list_item_type;
        public final View root;
        public ViewHolder(final View root) {
            this.root = root;

            service_demand_list_item_name = (TextView) this.root.findViewById(R.id.service_demand_list_item_name);
            service_demand_list_item_state = (TextView) this.root.findViewById(R.id.service_demand_list_item_state);
            service_demand_list_item_title = (TextView) this.root.findViewById(R.id.service_demand_list_item_title);
            service_demand_list_item_number = (TextView) this.root.findViewById(R.id.service_demand_list_item_number);
            service_demand_list_item_host = (TextView) this.root.findViewById(R.id.service_demand_list_item_host);
            service_demand_list_item_money = (TextView) this.root.findViewById(R.id.service_demand_list_item_money);
            service_demand_list_item_all = (RelativeLayout) this.root.findViewById(R.id.service_demand_list_item_all);
            service_demand_list_item_type = (TextView) this.root.findViewById(R.id.service_demand_list_item_type);
        }
    }

}
