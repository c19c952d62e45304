/*
 * Binds system messages to rows with time, title and content, plus a "more" panel shown only when
 * the message has a jump URL. Clicking that panel routes to the common hybrid page with the URL
 * and an empty title. The adapter holds the caller's list by reference, so changes made by the
 * owning screen appear after notifyDataSetChanged. Rows are recycled through a ViewHolder kept as
 * each view's tag.
 */
package com.telnoren.campus.im.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telnoren.campus.im.R;
import com.telnoren.campus.push.listSystemMessage.SystemMessage;

import java.util.List;

/**
 * 系统消息适配器
 */
public class SystemMessageAdapter extends BaseAdapter {

    /**
     * 布局填充
     */
    private LayoutInflater layoutInflater = null;

    /**
     * 数据源
     */
    private List<SystemMessage> list = null;

    /**
     * 填充数据
     *
     * @param context 上下文
     * @param list    数据集合
     */
    public SystemMessageAdapter(Context context, List<SystemMessage> list) {
        // The context is used only to obtain the inflater.
        layoutInflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only for an empty list, which lets getView skip binding. Other out-of-range
        // positions still throw from List.get.
        return list.isEmpty() ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 适配器
     */
    @Override
    public View getView(final int position, View cv, ViewGroup parent) {
        ViewHolder holder = null;
        // Only new rows are inflated and looked up. Recycled rows read their holder from the tag.
        if (cv == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the root's layout params from the XML are not
            // applied.
            cv = layoutInflater.inflate(R.layout.campus_im_activity_system_message_list_item, null);
            holder.campus_im_system_message_list_item_time = (TextView) cv.findViewById(R.id.campus_im_system_message_list_item_time);
            holder.campus_im_system_message_list_item_content = (TextView) cv.findViewById(R.id.campus_im_system_message_list_item_content);
            holder.campus_im_system_message_list_item_title = (TextView) cv.findViewById(R.id.campus_im_system_message_list_item_title);
            holder.campus_im_system_message_list_item_more_panel = (LinearLayout) cv.findViewById(R.id.campus_im_system_message_list_item_more_panel);
            cv.setTag(holder);
        } else {
            holder = (ViewHolder) cv.getTag();
        }
        final SystemMessage message = (SystemMessage) getItem(position);
        if (message != null) {
            holder.campus_im_system_message_list_item_time.setText(message.formatPublishTime);
            holder.campus_im_system_message_list_item_title.setText(message.title);
            holder.campus_im_system_message_list_item_content.setText(message.content);
            // Visibility is set in both branches because a recycled row may have been shown or
            // hidden for a different message.
            if (TextUtils.isEmpty(message.jumpUrl)) {
                holder.campus_im_system_message_list_item_more_panel.setVisibility(View.GONE);
            } else {
                holder.campus_im_system_message_list_item_more_panel.setVisibility(View.VISIBLE);
                // A fresh listener on each bind captures this row's message, replacing the one
                // from the row's earlier use. A panel set to GONE receives no clicks, so its old
                // listener cannot fire.
                holder.campus_im_system_message_list_item_more_panel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checked again at click time against the captured message.
                        // TextUtils.isEmpty treats null and an empty string alike.
                        if (!TextUtils.isEmpty(message.jumpUrl)) {
                            ARouter.getInstance().build("/framework/common_hybrid").withString("TITLE", "").withString("URL", message.jumpUrl).navigation();
                        }
                    }
                });
            }

        }

        return cv;
    }

    /**
     * Holds the row's text views and its "more" panel, and is stored as the row's tag.
     */
    class ViewHolder {
        TextView campus_im_system_message_list_item_time = null;
        TextView campus_im_system_message_list_item_title = null;
        TextView campus_im_system_message_list_item_content = null;
        LinearLayout campus_im_system_message_list_item_more_panel = null;
    }


}
