/*
 * Binds a list of messages to rows showing publish time and content. A row's content becomes
 * clickable when its extendParams JSON holds a trend ID. The adapter keeps the caller's list by
 * reference, and getView parses extendParams with fastjson, caching each result in trendIdMap
 * under the row's position. notifyDataSetChanged empties that cache before redrawing, so callers
 * must use it after changing the list; otherwise a position can keep an entity parsed from an
 * older item. Clicking linked content routes to the dynamic detail page with the trend ID as an
 * int.
 */
package com.telnoren.campus.im.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.telnoren.campus.im.R;
import com.telnoren.campus.push.listMessage.Message;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态
 */
public class DynamicMessageAdapter extends BaseAdapter {

    /**
     * 布局填充
     */
    private LayoutInflater layoutInflater = null;

    /**
     * 数据源
     */
    private List<Message> list = null;

    /**
     * 填充数据
     *
     * @param context 上下文
     * @param list    数据集合
     */
    public DynamicMessageAdapter(Context context, List<Message> list) {
        // The inflater comes from the given context once and is reused for every row.
        layoutInflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only for an empty list, which lets getView skip binding. For a non-empty
        // list, a position out of range still throws from List.get.
        return list.isEmpty() ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so an ID follows whichever message sits at that
        // position.
        return position;
    }

    /**
     * 跳转
     */
    private Map<Integer, TrendIdEntity> trendIdMap = new HashMap<>();

    @Override
    public void notifyDataSetChanged() {
        // Cached entities are keyed by position, which may now point at different messages.
        // Clearing before super makes the redraw parse each row afresh.
        trendIdMap.clear();
        super.notifyDataSetChanged();
    }

    /**
     * 适配器
     */
    @Override
    public View getView(final int position, View cv, ViewGroup parent) {
        DynamicMessageAdapter.ViewHolder holder = null;
        // Recycled rows reuse the ViewHolder stored in their tag, so findViewById runs only for
        // newly inflated rows.
        if (cv == null) {
            holder = new DynamicMessageAdapter.ViewHolder();
            // Inflating with a null parent means the root's layout params from the XML are not
            // applied.
            cv = layoutInflater.inflate(R.layout.campus_im_activity_dynamic_message_list_item, null);
            holder.campus_im_dynamic_message_list_item_time = (TextView) cv.findViewById(R.id.campus_im_dynamic_message_list_item_time);
            holder.campus_im_dynamic_message_list_item_content = (TextView) cv.findViewById(R.id.campus_im_dynamic_message_list_item_content);
            cv.setTag(holder);
        } else {
            holder = (DynamicMessageAdapter.ViewHolder) cv.getTag();
        }

        final Message message = (Message) getItem(position);
        if (message != null) {
            // Parsed entities are cached by position, so a row's extendParams is parsed once and
            // reused on later binds until the data set changes.
            TrendIdEntity trendIdEntity = trendIdMap.get(position);
            if (trendIdEntity == null && !TextUtils.isEmpty(message.extendParams)) {
                try {
                    // A parse exception is swallowed and leaves the entity null, so the row shows
                    // plain content with no click action. Null results are not cached, so the next
                    // bind tries again.
                    trendIdEntity = JSON.parseObject(message.extendParams, TrendIdEntity.class);
                    if (trendIdEntity != null) {
                        trendIdMap.put(position, trendIdEntity);
                    }
                } catch (Exception e) {
                }
            }
            holder.campus_im_dynamic_message_list_item_time.setText(message.formatPublishTime);
            holder.campus_im_dynamic_message_list_item_content.setText(message.content);
            // The listener is set or cleared on every bind because a recycled view may still hold
            // the listener of another position.
            if (trendIdEntity != null) {
                // Copied into a final local so the click handler uses this row's ID.
                final String tid = trendIdEntity.trendId;
                holder.campus_im_dynamic_message_list_item_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The route takes an int: a trendId of "42" navigates with TASK_ID 42.
                            // A non-numeric ID throws NumberFormatException, which is caught, and
                            // the click then does nothing.
                            ARouter.getInstance().build("/dynamic/dynamic_detail").withInt("TASK_ID", Integer.parseInt(tid)).navigation();
                        } catch (Exception e) {
                        }
                    }
                });
            } else {
                holder.campus_im_dynamic_message_list_item_content.setOnClickListener(null);
            }
        }

        return cv;
    }

    /**
     * Holds the two text views of one inflated row and is stored as that row's tag.
     */
    class ViewHolder {
        TextView campus_im_dynamic_message_list_item_time = null;
        TextView campus_im_dynamic_message_list_item_content = null;
    }

    /****************************************************************************************************************************************
     ********************************************************  TrendIdEntity **********************************************
     ***************************************************************************************************************************************/
    public static class TrendIdEntity {
        /**
         * Filled from a trendId key in extendParams. fastjson sets it through the public setter,
         * while getView reads the field directly.
         */
        private String trendId = null;

        public String getTrendId() {
            return trendId;
        }

        public void setTrendId(String trendId) {
            this.trendId = trendId;
        }
    }
    /****************************************************************************************************************************************
     ********************************************************  TrendIdEntity **********************************************
     ***************************************************************************************************************************************/

}
