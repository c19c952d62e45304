/*
 * Row adapter for group members over a list of plain Objects. It reports the list's size and items
 * and uses positions as IDs. getView inflates a member row on first use and looks up its icon,
 * name, content and location views into a ViewHolder. The holder is kept as the row's tag and
 * reused when the list hands back a recycled row.
 */
package com.telnoren.campus.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnoren.campus.im.R;

import java.util.List;

/**
 * 群成员适配器
 */
@Deprecated
public class MemberListAdapter extends BaseAdapter {

    private Context context = null;

    private LayoutInflater layoutInflater = null;

    private List<Object> datas = null;

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike the message adapters, there is no empty-list guard: any position outside the list
        // throws from List.get.
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as IDs.
        return position;
    }

    @Override
    public View getView(int position, View cv, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is no recycled row, so a new one is inflated and its four
        // views are looked up once.
        if (cv == null) {
            holder = new ViewHolder();
            cv = layoutInflater.inflate(R.layout.campus_im_activity_member_list_item, null);
            holder.module_im_activity_member_list_item_icon = (ImageView) cv.findViewById(R.id.module_im_activity_member_list_item_icon);
            holder.module_im_activity_member_list_item_name = (TextView) cv.findViewById(R.id.module_im_activity_member_list_item_name);
            holder.module_im_activity_member_list_item_content = (TextView) cv.findViewById(R.id.module_im_activity_member_list_item_content);
            holder.module_im_activity_member_list_item_location = (TextView) cv.findViewById(R.id.module_im_activity_member_list_item_location);
            cv.setTag(holder);
        } else {
            holder = (ViewHolder) cv.getTag();
        }


        return cv;
    }

    /**
     * Caches the four views of one row so recycled rows skip findViewById.
     */
    public class ViewHolder {
        ImageView module_im_activity_member_list_item_icon = null;
        TextView module_im_activity_member_list_item_name = null;
        TextView module_im_activity_member_list_item_content = null;
        TextView module_im_activity_member_list_item_location = null;
    }
}
