/*
 * Renders each ServiceDataUser as a row with image, title, publish time and price for the service
 * picker. The list comes from the activity by reference, so the rows follow whatever the activity
 * adds or clears once notified. getView reuses rows through ViewHolder and fills them only when
 * getItem returns an entity.
 */
package com.telnoren.campus.publish.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnoren.campus.community.listZcTrendUserService.ServiceDataUser;
import com.telnoren.campus.framework.image.ImageLoader;
import com.telnoren.campus.framework.util.CommonUtils;
import com.telnoren.campus.publish.R;

import java.util.List;

public class ServerSelectorAdapter extends BaseAdapter {

    private final String MONEY_TAG = "";

    private LayoutInflater layoutInflater = null;

    private List<ServiceDataUser> list = null;

    public ServerSelectorAdapter(Context context, List<ServiceDataUser> list) {
        layoutInflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an empty list instead of throwing; any other out-of-range position
        // still throws from List.get.
        return list.isEmpty() ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View cv, ViewGroup parent) {
        ViewHolder holder = null;

        if (cv == null) {
            holder = new ViewHolder();
            cv = layoutInflater.inflate(R.layout.campus_publish_activity_server_selector_item, null);
            holder.campus_publish_server_selector_listview_item_img = (ImageView) cv.findViewById(R.id.campus_publish_server_selector_listview_item_img);
            holder.campus_publish_server_selector_listview_item_content = (TextView) cv.findViewById(R.id.campus_publish_server_selector_listview_item_content);
            holder.campus_publish_server_selector_listview_item_money = (TextView) cv.findViewById(R.id.campus_publish_server_selector_listview_item_money);
            holder.campus_publish_server_selector_listview_item_time = (TextView) cv.findViewById(R.id.campus_publish_server_selector_listview_item_time);
            cv.setTag(holder);
        } else {
            holder = (ViewHolder) cv.getTag();
        }

        ServiceDataUser info = (ServiceDataUser) getItem(position);

        // When info is null, the row keeps whatever text and image a reused view already held.
        if (info != null) {
            ImageLoader.load(layoutInflater.getContext(), info.serviceImage, holder.campus_publish_server_selector_listview_item_img);
            holder.campus_publish_server_selector_listview_item_content.setText(info.serviceTitle);
            // Concatenating with an empty string turns the publish time into text as it is, with
            // no date formatting.
            holder.campus_publish_server_selector_listview_item_time.setText(info.servicePubTime + "");
            holder.campus_publish_server_selector_listview_item_money.setText(CommonUtils.transformMoney(info.serviceAppPrice) + "");
            // With a non-empty unit the price text gains a suffix, so a price shown as X with unit
            // hour becomes X/hour.
            if (!TextUtils.isEmpty(info.serviceUnit)) {
                holder.campus_publish_server_selector_listview_item_money.setText(holder.campus_publish_server_selector_listview_item_money.getText() + "/" + info.serviceUnit);
            }
        }

        return cv;
    }

    class ViewHolder {
        ImageView campus_publish_server_selector_listview_item_img = null;
        TextView campus_publish_server_selector_listview_item_content = null;
        TextView campus_publish_server_selector_listview_item_money = null;
        TextView campus_publish_server_selector_listview_item_time = null;
    }
}
