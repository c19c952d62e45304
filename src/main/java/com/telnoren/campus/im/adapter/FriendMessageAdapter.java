/*
 * Binds friend-related messages to rows whose look depends on a FriendExtendEntity. The entity is
 * parsed from each message's extendParams with fastjson and cached by position. A friendType of 1
 * shows the friend's avatar, a request line and a panel that opens the friend-apply route. Any
 * other type hides the avatar, shows an accepted line and opens a private chat with friendId. The
 * caller's list is held by reference, and notifyDataSetChanged clears the cache so positions are
 * parsed again after the list changes.
 */
package com.telnoren.campus.im.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.telnoren.campus.framework.image.ImageLoader;
import com.telnoren.campus.framework.widget.CircleImageView;
import com.telnoren.campus.im.R;
import com.telnoren.campus.im.manager.service.IMPublicServiceImpl;
import com.telnoren.campus.push.listMessage.Message;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 好友消息
 */
public class FriendMessageAdapter extends BaseAdapter {
    /**
     * Template with two placeholders, ${name} and ${copywriting}, each wrapped in its own font
     * color and joined by &nbsp&nbsp. getView fills them with String.replace and renders the
     * result with Html.fromHtml. For example, a title T with request text R shows T in the first
     * color and R in the second. message.title must be non-null, because String.replace throws on
     * a null replacement.
     */
    private final String TEXT_HTML = "<font color=\"#333333\">${name}</font>&nbsp&nbsp<font color=\"#999999\">" + "${copywriting}" + "</font>";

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
    public FriendMessageAdapter(Context context, List<Message> list) {
        // The context is kept only inside the inflater. getView later recovers it from there to
        // load avatars.
        layoutInflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Null only for an empty list; getView then binds nothing for that row.
        return list.isEmpty() ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Parsed extension entities keyed by list position. Only non-null parse results are stored.
     */
    private Map<Integer, FriendExtendEntity> friendExtendEntityMap = new HashMap<>();

    @Override
    public void notifyDataSetChanged() {
        // After a change, a position may hold a different message, so the cache is cleared before
        // the redraw.
        friendExtendEntityMap.clear();
        super.notifyDataSetChanged();
    }

    /**
     * 适配器
     */
    @Override
    public View getView(final int position, View cv, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflation and view lookups happen only for new rows. Recycled rows read their holder
        // back from the tag.
        if (cv == null) {
            holder = new ViewHolder();
            cv = layoutInflater.inflate(R.layout.campus_im_activity_friend_message_list_item, null);
            holder.campus_im_friend_message_list_item_time = (TextView) cv.findViewById(R.id.campus_im_friend_message_list_item_time);
            holder.campus_im_friend_message_list_item_avatar = (CircleImageView) cv.findViewById(R.id.campus_im_friend_message_list_item_avatar);
            holder.campus_im_friend_message_list_item_name = (TextView) cv.findViewById(R.id.campus_im_friend_message_list_item_name);
            holder.campus_im_friend_message_list_item_tipe = (TextView) cv.findViewById(R.id.campus_im_friend_message_list_item_tipe);
            holder.campus_im_friend_message_list_item_more_panel = (LinearLayout) cv.findViewById(R.id.campus_im_friend_message_list_item_more_panel);
            holder.campus_im_friend_message_list_item_more_tips = (TextView) cv.findViewById(R.id.campus_im_friend_message_list_item_more_tips);
            cv.setTag(holder);
        } else {
            holder = (ViewHolder) cv.getTag();
        }

        final Message message = (Message) getItem(position);
        if (message != null) {
            //对应的扩展实体类
            FriendExtendEntity friendExtendEntity = friendExtendEntityMap.get(position);
            // Unlike the dynamic adapter, parsing is tried even when extendParams is empty. A
            // failure is printed and leaves the entity null, and then only the time is set for
            // this row.
            if (friendExtendEntity == null) {
                try {
                    friendExtendEntity = JSON.parseObject(message.extendParams, FriendExtendEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (friendExtendEntity != null) {
                    friendExtendEntityMap.put(position, friendExtendEntity);
                }
            }

            if (friendExtendEntity != null) {

                if (friendExtendEntity.friendType == 1) {//friendType 1:待确认的朋友；其他：已确定的朋友

                    // Visibility is set again because a recycled row may have been hidden by the
                    // other branch.
                    holder.campus_im_friend_message_list_item_avatar.setVisibility(View.VISIBLE);
                    // The inflater's context is the one passed to the constructor, so avatars load
                    // with that context.
                    ImageLoader.loadAvatar(layoutInflater.getContext(), friendExtendEntity.friendIcon, holder.campus_im_friend_message_list_item_avatar);
                    holder.campus_im_friend_message_list_item_name.setText(Html.fromHtml(TEXT_HTML.replace("${name}", message.title).replace("${copywriting}", "请求添加好友")));
                    holder.campus_im_friend_message_list_item_more_tips.setText("去处理");
                    // Setting a new listener replaces the one a recycled row may carry from the
                    // other branch.
                    holder.campus_im_friend_message_list_item_more_panel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.getInstance().build("/relationship/friendApply").navigation();
                        }
                    });

                } else {
                    // Clearing the bitmap before hiding keeps a recycled row from holding the
                    // previous friend's avatar.
                    holder.campus_im_friend_message_list_item_avatar.setImageBitmap(null);
                    holder.campus_im_friend_message_list_item_avatar.setVisibility(View.GONE);
                    holder.campus_im_friend_message_list_item_name.setText(Html.fromHtml(TEXT_HTML.replace("${name}", message.title).replace("${copywriting}", "已经通过您的好友请求，快去聊天吧")));
                    holder.campus_im_friend_message_list_item_more_tips.setText("去聊天");
                    // Captured as a final local so the click uses this row's friend ID.
                    final int tid = friendExtendEntity.friendId;
                    holder.campus_im_friend_message_list_item_more_panel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A friendId of 0 (the field's default when the JSON lacks it) or any
                            // negative value makes the click do nothing. Otherwise the ID is
                            // passed as a string, so 15 becomes "15", along with the message
                            // title.
                            if (tid > 0) {
                                new IMPublicServiceImpl().toIMPrivateChat(tid + "", message.title, "");
                            }
                        }
                    });
                }
            }

            // Time is set for every non-null message, even when no entity could be parsed.
            holder.campus_im_friend_message_list_item_time.setText(message.formatPublishTime);
        }

        return cv;
    }

    /**
     * Views of one row, looked up once per inflated row and stored as its tag.
     */
    class ViewHolder {
        TextView campus_im_friend_message_list_item_time = null;
        CircleImageView campus_im_friend_message_list_item_avatar = null;
        TextView campus_im_friend_message_list_item_tipe = null;
        TextView campus_im_friend_message_list_item_name = null;
        LinearLayout campus_im_friend_message_list_item_more_panel = null;
        TextView campus_im_friend_message_list_item_more_tips = null;
    }

    /***************************************************************************************
     ************************************** FriendExtendEntity ****************************************
     ***************************************************************************************/
    public static class FriendExtendEntity {
        /**
         * 好友头像
         */
        private String friendIcon = null;

        /**
         * 1:待确认的朋友；其他：已确定的朋友
         */
        private int friendType = 0;

        /**
         * 好友ID
         */
        private int friendId = 0;

        /**
         * fastjson fills the private fields through these accessors from JSON keys of the same
         * names. getView reads the fields directly, which the enclosing class may do.
         */
        public int getFriendId() {
            return friendId;
        }

        public void setFriendId(int friendId) {
            this.friendId = friendId;
        }

        public String getFriendIcon() {
            return friendIcon;
        }

        public void setFriendIcon(String friendIcon) {
            this.friendIcon = friendIcon;
        }

        public int getFriendType() {
            return friendType;
        }

        public void setFriendType(int friendType) {
            this.friendType = friendType;
        }
    }
    /***************************************************************************************
     ************************************** FriendExtendEntity ****************************************
     ***************************************************************************************/
}
