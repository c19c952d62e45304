/*
 * Fills a list view with hot-trend rows of three kinds: note, trade and friend. The kind is chosen
 * per item by which action data it carries. getView asks getItemViewType for the kind and hands
 * the position, the recycled view and the item to one of three binders; each builds or reuses a
 * tagged view holder, writes the action data into it and attaches fresh HotOnClickListener
 * objects. On a click, HotOnClickListener.onClick matches the view id and calls one IClickListener
 * method, taking ids from whichever action data the item's listFlag names. Note rows also share
 * expandMap, which keeps each position's text expansion across rebinds, and picture-grid taps go
 * straight to IClickListener.
 */
package com.telnoren.campus.campus_dynamic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnoren.campus.campus_dynamic.R;
import com.telnoren.campus.campus_dynamic.widget.CircleImageView;
import com.telnoren.campus.campus_dynamic.widget.MoreAvatarView;
import com.telnoren.campus.community.listZcHotTrend.HotTrendData;
import com.telnoren.campus.community.listZcHotTrend.TrendFriendActionData;
import com.telnoren.campus.community.listZcHotTrend.TrendNoteActionData;
import com.telnoren.campus.community.listZcHotTrend.TrendSimpleFriendData;
import com.telnoren.campus.community.listZcHotTrend.TrendTradeActionData;
import com.telnoren.campus.framework.image.ImageLoader;
import com.telnoren.campus.framework.util.CommonUtils;
import com.telnoren.campus.framework.widget.ExpandTextView;
import com.telnoren.campus.framework.widget.NineGridlayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the caller's list by reference, so getCount and getItem always read its current contents;
 * any change the caller makes to that list is seen the next time the list view asks the adapter
 * for counts or rows.
 */
public class HotAdapter  extends BaseAdapter {

    /**
     * Row kinds returned by getItemViewType; as ListView requires, every value must lie between 0
     * and getViewTypeCount() - 1.
     */
    private final int TYPE_NOR = 0;
    private final int TYPE_TRADE = 1;
    private final int TYPE_FRIEND = 2;

    /**
     * Built once from the constructor's context; its context is also the one every binder passes
     * to ImageLoader.
     */
    private LayoutInflater layoutInflater = null;
    private List<HotTrendData> list = null;
    /**
     * Host callbacks; when this is null, HotOnClickListener.onClick makes no call for any click.
     */
    private IClickListener clickListener = null;


    private Context mContext;

    /**
     * expandMap is created here, before any row is bound, because handleNorItem reads it whenever
     * it binds a note row that has text.
     */
    public HotAdapter(Context context, List<HotTrendData> list, IClickListener listener) {

        expandMap = new HashMap<Integer, Boolean>();
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
        this.list = list;
        this.clickListener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * The position serves as the id, so an id names a slot in the list rather than a trend, and
     * the ids of items shift if the list is reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The kind is decided by which action data the item carries, not by listFlag. Friend data is
     * tested last, so it wins: an item with both trade and friend data is a friend row, one with
     * only trade data is a trade row, and one with neither is a note row.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = TYPE_NOR;
        if(((HotTrendData)getItem(position)).tradeActionData != null){
            viewType = TYPE_TRADE;
        }
        if(((HotTrendData)getItem(position)).friendActionData != null){
            viewType = TYPE_FRIEND;
        }
        return viewType;
    }

    /**
     * Must equal the number of distinct values getItemViewType can return (0, 1 and 2) so that
     * ListView keeps a separate recycling pool per kind; each binder relies on this when it casts
     * a recycled view's tag to its own holder type.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(int position, View cv, ViewGroup parent) {

        // A non-null cv comes from the pool of the same kind, so the chosen binder can reuse it
        // and its holder; each binder returns the view it filled, which is a newly inflated one
        // when cv was null.
        int viewType = getItemViewType(position);
        switch (viewType){
            case TYPE_NOR:{
                cv = handleNorItem(position, cv, (HotTrendData)getItem(position), ((HotTrendData)getItem(position)).noteActionData);
                break;
            }
            case TYPE_TRADE:{
                cv = handleTradeItem(position, cv, (HotTrendData)getItem(position), ((HotTrendData)getItem(position)).tradeActionData);
                break;
            }
            case TYPE_FRIEND:{
                cv = handleFriendItem(position, cv, (HotTrendData)getItem(position), ((HotTrendData)getItem(position)).friendActionData);
                break;
            }
            // getItemViewType yields only 0, 1 or 2, so this branch is never taken and cv would be
            // returned as it came.
            default:break;
        }


        return cv;
    }



    /**
     * Cached child views of the nor_item layout, used by both note and trade rows and stored as
     * the row's tag so that findViewById runs only when a row is first inflated. A holder built by
     * handleTradeItem leaves hot_img and top_img null; the separate view types keep such a view
     * away from handleNorItem, which uses both.
     */
    class NorViewHolder{
        CircleImageView campus_dynamic_dynamic_listview_item_img;
        LinearLayout campus_dynamic_dynamic_listview_item_root_panel;
        LinearLayout campus_dynamic_dynamic_listview_item_userinfo_panel;
        TextView campus_dynamic_dynamic_listview_item_name;
        ImageView campus_dynamic_dynamic_listview_item_relation_icon;
        ImageView campus_dynamic_dynamic_listview_item_hot_img;
        TextView campus_dynamic_dynamic_listview_item_relation;
        TextView campus_dynamic_dynamic_listview_item_school_name;
        TextView campus_dynamic_dynamic_listview_item_profession;
        TextView campus_dynamic_dynamic_listview_item_profession2;
        TextView campus_dynamic_dynamic_listview_item_server_icon;
        TextView campus_dynamic_dynamic_listview_item_v_icon;
        TextView campus_dynamic_dynamic_listview_item_time;

        ExpandTextView campus_dynamic_dynamic_listview_item_content;

        NineGridlayout campus_dynamic_dynamic_listview_item_nine_img;

        LinearLayout campus_dynamic_dynamic_listview_item_orders_panel;
        ImageView campus_dynamic_dynamic_listview_item_orders_img;
        TextView campus_dynamic_dynamic_listview_item_orders_content;
        TextView campus_dynamic_dynamic_listview_item_orders_type;
        TextView campus_dynamic_dynamic_listview_item_orders_monry;
        ImageView  campus_dynamic_dynamic_listview_item_orders_type_icon;

        ImageView campus_dynamic_dynamic_listview_item_top_img;
        TextView campus_dynamic_dynamic_listview_item_official_img;

        TextView campus_dynamic_dynamic_listview_item_shared_text;
        ImageView campus_dynamic_dynamic_listview_item_shared_img;

        TextView campus_dynamic_dynamic_listview_item_favour_count;
        ImageView campus_dynamic_dynamic_listview_item_favour_img;

        TextView campus_dynamic_dynamic_listview_item_comment_count;
        ImageView campus_dynamic_dynamic_listview_item_comment_img;

        ImageView campus_dynamic_dynamic_listview_item_more;


    }

    /**
     * Cached child views of the friend layout, stored as its tag; the layout holds a single-friend
     * panel and a multi-avatar panel, and handleFriendItem shows at most one of them.
     */
    class FriendViewHolder{
        TextView campus_dynamic_dynamic_listview_item_friend_release;
        TextView campus_dynamic_dynamic_listview_item_friend_name;
        TextView campus_dynamic_dynamic_listview_item_friend_count;
        CircleImageView campus_dynamic_dynamic_listview_item_friend_img;
        MoreAvatarView campus_dynamic_dynamic_listview_item_more_new_friend_panel;

        LinearLayout campus_dynamic_dynamic_listview_item_single_new_friend_panel;
        CircleImageView campus_dynamic_dynamic_listview_item_new_friend_img;
        TextView campus_dynamic_dynamic_listview_item_new_friend_name;
        TextView campus_dynamic_dynamic_listview_item_new_friend_relation;
        TextView campus_dynamic_dynamic_listview_item_new_friend_school_name;
        TextView campus_dynamic_dynamic_listview_item_new_friend_profession;

    }

    /**
     * Remembers, per list position, whether a note row's text was last expanded. The
     * ExpandTextView listener writes it and handleNorItem reads it back when that position is
     * bound again, so a row scrolled away and back keeps its state; a position with no entry is
     * shown collapsed.
     */
    private Map< Integer, Boolean> expandMap = null;

    /**
     * Binds a trade row into the nor_item layout. On first use it creates the holder and tags the
     * view, otherwise it takes the tagged holder; then it fills the header, the counts, the
     * content line and the order panel from the trade data and attaches new click listeners
     * carrying this position and item.
     */
    private View handleTradeItem(final int position, View cv, final HotTrendData hotTrendData, TrendTradeActionData noteActionData) {
        NorViewHolder holder = null;
        if (cv == null) {
            holder = new NorViewHolder();
            cv = layoutInflater.inflate(R.layout.campus_dynamic_fragment_item_dynamic_list_nor_item, null);
            holder.campus_dynamic_dynamic_listview_item_img = (CircleImageView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_img);
            holder.campus_dynamic_dynamic_listview_item_root_panel = (LinearLayout) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_root_panel);
            holder.campus_dynamic_dynamic_listview_item_userinfo_panel = (LinearLayout) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_userinfo_panel);
            holder.campus_dynamic_dynamic_listview_item_name = (TextView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_name);
            holder.campus_dynamic_dynamic_listview_item_relation_icon = (ImageView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_relation_icon);
            holder.campus_dynamic_dynamic_listview_item_relation = (TextView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_relation);
            holder.campus_dynamic_dynamic_listview_item_school_name = (TextView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_school_name);
            holder.campus_dynamic_dynamic_listview_item_profession = (TextView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_profession);
            holder.campus_dynamic_dynamic_listview_item_server_icon = (TextView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_server_icon);
            holder.campus_dynamic_dynamic_listview_item_v_icon = (TextView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_v_icon);
            holder.campus_dynamic_dynamic_listview_item_time = (TextView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_time);

            holder.campus_dynamic_dynamic_listview_item_content = (ExpandTextView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_content);

            holder.campus_dynamic_dynamic_listview_item_nine_img = (NineGridlayout) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_nine_img);

            holder.campus_dynamic_dynamic_listview_item_orders_panel = (LinearLayout) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_orders_panel);
            holder.campus_dynamic_dynamic_listview_item_orders_img = (ImageView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_orders_img);
            holder.campus_dynamic_dynamic_listview_item_orders_content = (TextView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_orders_content);
            holder.campus_dynamic_dynamic_listview_item_orders_type = (TextView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_orders_type);
            holder.campus_dynamic_dynamic_listview_item_orders_monry = (TextView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_orders_monry);
            holder.campus_dynamic_dynamic_listview_item_orders_type_icon = (ImageView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_orders_type_icon);

            holder.campus_dynamic_dynamic_listview_item_official_img = (TextView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_official_img);
            holder.campus_dynamic_dynamic_listview_item_profession2 = (TextView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_profession2);

            holder.campus_dynamic_dynamic_listview_item_shared_text = (TextView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_shared_text);
            holder.campus_dynamic_dynamic_listview_item_shared_img = (ImageView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_shared_img);

            holder.campus_dynamic_dynamic_listview_item_favour_count = (TextView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_favour_count);
            holder.campus_dynamic_dynamic_listview_item_favour_img = (ImageView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_favour_img);

            holder.campus_dynamic_dynamic_listview_item_comment_count = (TextView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_comment_count);
            holder.campus_dynamic_dynamic_listview_item_comment_img = (ImageView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_comment_img);


            holder.campus_dynamic_dynamic_listview_item_more = (ImageView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_more);

            // The tag is how a recycled view hands its holder back on the next bind.
            cv.setTag(holder);
        } else {
            holder = (NorViewHolder) cv.getTag();

        }

        ImageLoader.loadAvatar(layoutInflater.getContext(), noteActionData.userAvatar, holder.campus_dynamic_dynamic_listview_item_img);
        holder.campus_dynamic_dynamic_listview_item_name.setText(noteActionData.userName);
        holder.campus_dynamic_dynamic_listview_item_name.requestLayout();
        holder.campus_dynamic_dynamic_listview_item_name.invalidate();

        // Both relation views are made visible first because a recycled row may have had them
        // hidden by the default branch. Relation types 2 to 5 pick an icon and the label 好友
        // (friend), 校友 (alumnus), 同行 (same industry) or 同城 (same city); any other value hides both
        // views.
        holder.campus_dynamic_dynamic_listview_item_relation_icon.setVisibility(View.VISIBLE);
        holder.campus_dynamic_dynamic_listview_item_relation.setVisibility(View.VISIBLE);
        switch (noteActionData.relationType) {
            case 2: {
                holder.campus_dynamic_dynamic_listview_item_relation_icon.setImageResource(R.drawable.campus_dynamic_relation_friend_icon);
                holder.campus_dynamic_dynamic_listview_item_relation.setText("好友");
                break;
            }
            case 3: {
                holder.campus_dynamic_dynamic_listview_item_relation_icon.setImageResource(R.drawable.campus_dynamic_relation_school_icon);
                holder.campus_dynamic_dynamic_listview_item_relation.setText("校友");
                break;
            }
            case 4: {
                holder.campus_dynamic_dynamic_listview_item_relation_icon.setImageResource(R.drawable.campus_dynamic_relation_industry_icon);
                holder.campus_dynamic_dynamic_listview_item_relation.setText("同行");
                break;
            }
            case 5: {
                holder.campus_dynamic_dynamic_listview_item_relation_icon.setImageResource(R.drawable.campus_dynamic_relation_city_icon);
                holder.campus_dynamic_dynamic_listview_item_relation.setText("同城");
                break;
            }
            default: {
                holder.campus_dynamic_dynamic_listview_item_relation_icon.setVisibility(View.GONE);
                holder.campus_dynamic_dynamic_listview_item_relation.setVisibility(View.GONE);

                break;
            }
        }

        // String concatenation turns the value into text whatever its type; a null reference would
        // show as the word null.
        holder.campus_dynamic_dynamic_listview_item_time.setText("" + noteActionData.trendTimeFormat);

        holder.campus_dynamic_dynamic_listview_item_school_name.setText(noteActionData.schoolName);
        holder.campus_dynamic_dynamic_listview_item_profession.setText(noteActionData.majorName);
        // The same major name goes into both profession views.
        holder.campus_dynamic_dynamic_listview_item_profession2.setText(noteActionData.majorName);

        if (noteActionData.official) {
            holder.campus_dynamic_dynamic_listview_item_official_img.setVisibility(View.VISIBLE);
        } else {
            holder.campus_dynamic_dynamic_listview_item_official_img.setVisibility(View.GONE);
        }

        // A zero count shows the label 点赞 (like) instead of 0; a count of 12 shows 12.
        if (noteActionData.thumbCount == 0) {
            holder.campus_dynamic_dynamic_listview_item_favour_count.setText("点赞");
        } else {
            holder.campus_dynamic_dynamic_listview_item_favour_count.setText("" + noteActionData.thumbCount);
        }

        // Same rule for comments: zero shows the label 评论 (comment), any other count shows the
        // number.
        if (noteActionData.commentCount == 0) {
            holder.campus_dynamic_dynamic_listview_item_comment_count.setText("评论");
        } else {
            holder.campus_dynamic_dynamic_listview_item_comment_count.setText("" + noteActionData.commentCount);
        }

        // The content line depends on tradeType: 1 gives 参与了招标 (took part in a tender), 2 gives
        // 发布了需求 (posted a requirement) followed by the task title, and other values leave the text
        // as it is. The false argument is the same expansion flag handleNorItem restores from
        // expandMap.
        switch (noteActionData.tradeType) {
            case 1: {// 投标
                holder.campus_dynamic_dynamic_listview_item_content.setText(false, "参与了招标");

                break;
            }
            case 2: {// 发单
                holder.campus_dynamic_dynamic_listview_item_content.setText(false, "发布了需求 : " + noteActionData.taskTitle);

                break;
            }
            default: {
                break;
            }
        }

        // Only userType 2 shows the server icon, and below, only schoolAuth 1 shows the verified
        // icon; every other value hides them.
        if (noteActionData.userType != 2) {
            holder.campus_dynamic_dynamic_listview_item_server_icon.setVisibility(View.GONE);
        } else {
            holder.campus_dynamic_dynamic_listview_item_server_icon.setVisibility(View.VISIBLE);
        }

        if (noteActionData.schoolAuth != 1) {
            holder.campus_dynamic_dynamic_listview_item_v_icon.setVisibility(View.GONE);
        } else {
            holder.campus_dynamic_dynamic_listview_item_v_icon.setVisibility(View.VISIBLE);
        }


        // thumbState 1 selects the selected praise icon; every other value selects the normal one.
        if (noteActionData.thumbState == 1) {
            holder.campus_dynamic_dynamic_listview_item_favour_img.setImageResource(R.drawable.campus_dynamic_praise_selected_icon);
        } else {
            holder.campus_dynamic_dynamic_listview_item_favour_img.setImageResource(R.drawable.campus_dynamic_praise_nor_icon);
        }


        // Trade rows always show the order panel, but without its image. The panel carries the
        // task title, the amount prefixed 赏金 (bounty) as formatted by CommonUtils.transformMoney,
        // the requirement type icon and the task type name.
        holder.campus_dynamic_dynamic_listview_item_orders_panel.setVisibility(View.VISIBLE);
        holder.campus_dynamic_dynamic_listview_item_orders_img.setVisibility(View.GONE);

        holder.campus_dynamic_dynamic_listview_item_orders_content.setText(noteActionData.taskTitle);

        holder.campus_dynamic_dynamic_listview_item_orders_monry.setText("赏金: " + CommonUtils.transformMoney(noteActionData.taskAmount));

        holder.campus_dynamic_dynamic_listview_item_orders_type_icon.setImageResource(R.drawable.campus_dynamic_requirement_type_icon);
        holder.campus_dynamic_dynamic_listview_item_orders_type.setText(noteActionData.taskTypeName);

        // New listener objects are made on every bind, so a recycled row reports its current
        // position and item rather than the ones it was built for. All of them are
        // HotOnClickListener, which tells the views apart by id.
        holder.campus_dynamic_dynamic_listview_item_root_panel.setOnClickListener(new HotOnClickListener(position, hotTrendData));
        holder.campus_dynamic_dynamic_listview_item_img.setOnClickListener(new HotOnClickListener(position, hotTrendData));
        holder.campus_dynamic_dynamic_listview_item_userinfo_panel.setOnClickListener(new HotOnClickListener(position, hotTrendData));
        holder.campus_dynamic_dynamic_listview_item_content.setOnClickListener(new HotOnClickListener(position, hotTrendData));
        holder.campus_dynamic_dynamic_listview_item_orders_panel.setOnClickListener(new HotOnClickListener(position, hotTrendData));
        holder.campus_dynamic_dynamic_listview_item_favour_count.setOnClickListener(new HotOnClickListener(position, hotTrendData));
        holder.campus_dynamic_dynamic_listview_item_favour_img.setOnClickListener(new HotOnClickListener(position, hotTrendData));
        holder.campus_dynamic_dynamic_listview_item_comment_count.setOnClickListener(new HotOnClickListener(position, hotTrendData));
        holder.campus_dynamic_dynamic_listview_item_comment_img.setOnClickListener(new HotOnClickListener(position, hotTrendData));
        holder.campus_dynamic_dynamic_listview_item_shared_text.setOnClickListener(new HotOnClickListener(position, hotTrendData));
        holder.campus_dynamic_dynamic_listview_item_shared_img.setOnClickListener(new HotOnClickListener(position, hotTrendData));
        holder.campus_dynamic_dynamic_listview_item_more.setOnClickListener(new HotOnClickListener(position, hotTrendData));

        return cv;
    }

    /**
     * Binds a note row. After the same create-or-reuse holder step as handleTradeItem, it fills
     * the header and counts, the expandable text, the picture grid and the optional service panel.
     * It then sets the click listeners, including a grid listener that reports which picture was
     * tapped.
     */
    private View handleNorItem(final int position, View cv, final HotTrendData hotTrendData, TrendNoteActionData noteActionData) {
        NorViewHolder holder = null;
        if (cv == null) {
            holder = new NorViewHolder();
            cv = layoutInflater.inflate(R.layout.campus_dynamic_fragment_item_dynamic_list_nor_item, null);
            holder.campus_dynamic_dynamic_listview_item_img = (CircleImageView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_img);
            holder.campus_dynamic_dynamic_listview_item_root_panel = (LinearLayout) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_root_panel);
            holder.campus_dynamic_dynamic_listview_item_userinfo_panel = (LinearLayout) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_userinfo_panel);
            holder.campus_dynamic_dynamic_listview_item_name = (TextView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_name);
            holder.campus_dynamic_dynamic_listview_item_relation_icon = (ImageView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_relation_icon);
            // Unlike the trade binder, this one also looks up the hot marker and, below, the top
            // marker, which only note rows use.
            holder.campus_dynamic_dynamic_listview_item_hot_img = (ImageView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_hot_img);
            holder.campus_dynamic_dynamic_listview_item_relation = (TextView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_relation);
            holder.campus_dynamic_dynamic_listview_item_school_name = (TextView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_school_name);
            holder.campus_dynamic_dynamic_listview_item_profession = (TextView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_profession);
            holder.campus_dynamic_dynamic_listview_item_profession2 = (TextView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_profession2);
            holder.campus_dynamic_dynamic_listview_item_server_icon = (TextView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_server_icon);
            holder.campus_dynamic_dynamic_listview_item_v_icon = (TextView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_v_icon);
            holder.campus_dynamic_dynamic_listview_item_time = (TextView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_time);

            holder.campus_dynamic_dynamic_listview_item_content = (ExpandTextView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_content);

            holder.campus_dynamic_dynamic_listview_item_nine_img = (NineGridlayout) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_nine_img);

            holder.campus_dynamic_dynamic_listview_item_orders_panel = (LinearLayout) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_orders_panel);
            holder.campus_dynamic_dynamic_listview_item_orders_img = (ImageView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_orders_img);
            holder.campus_dynamic_dynamic_listview_item_orders_content = (TextView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_orders_content);
            holder.campus_dynamic_dynamic_listview_item_orders_type = (TextView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_orders_type);
            holder.campus_dynamic_dynamic_listview_item_orders_monry = (TextView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_orders_monry);
            holder.campus_dynamic_dynamic_listview_item_orders_type_icon = (ImageView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_orders_type_icon);

            holder.campus_dynamic_dynamic_listview_item_top_img = (ImageView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_top_img);
            holder.campus_dynamic_dynamic_listview_item_official_img = (TextView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_official_img);

            holder.campus_dynamic_dynamic_listview_item_shared_text = (TextView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_shared_text);
            holder.campus_dynamic_dynamic_listview_item_shared_img = (ImageView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_shared_img);

            holder.campus_dynamic_dynamic_listview_item_favour_count = (TextView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_favour_count);
            holder.campus_dynamic_dynamic_listview_item_favour_img = (ImageView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_favour_img);

            holder.campus_dynamic_dynamic_listview_item_comment_count = (TextView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_comment_count);
            holder.campus_dynamic_dynamic_listview_item_comment_img = (ImageView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_comment_img);


            holder.campus_dynamic_dynamic_listview_item_more = (ImageView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_more);

            cv.setTag(holder);
        } else {
            holder = (NorViewHolder) cv.getTag();

        }

        ImageLoader.loadAvatar(layoutInflater.getContext(), noteActionData.userAvatar, holder.campus_dynamic_dynamic_listview_item_img);
        holder.campus_dynamic_dynamic_listview_item_name.setText(noteActionData.userName);
        holder.campus_dynamic_dynamic_listview_item_name.requestLayout();
        holder.campus_dynamic_dynamic_listview_item_name.invalidate();

        Boolean trendHot = list.get(position).noteActionData.hot;


        // Same relation mapping as the trade binder; visibility is reset first for the same
        // recycling reason.
        holder.campus_dynamic_dynamic_listview_item_relation_icon.setVisibility(View.VISIBLE);
        holder.campus_dynamic_dynamic_listview_item_relation.setVisibility(View.VISIBLE);
        switch (noteActionData.relationType) {
            case 2: {
                holder.campus_dynamic_dynamic_listview_item_relation_icon.setImageResource(R.drawable.campus_dynamic_relation_friend_icon);
                holder.campus_dynamic_dynamic_listview_item_relation.setText("好友");
                break;
            }
            case 3: {
                holder.campus_dynamic_dynamic_listview_item_relation_icon.setImageResource(R.drawable.campus_dynamic_relation_school_icon);
                holder.campus_dynamic_dynamic_listview_item_relation.setText("校友");
                break;
            }
            case 4: {
                holder.campus_dynamic_dynamic_listview_item_relation_icon.setImageResource(R.drawable.campus_dynamic_relation_industry_icon);
                holder.campus_dynamic_dynamic_listview_item_relation.setText("同行");
                break;
            }
            case 5: {
                holder.campus_dynamic_dynamic_listview_item_relation_icon.setImageResource(R.drawable.campus_dynamic_relation_city_icon);
                holder.campus_dynamic_dynamic_listview_item_relation.setText("同城");
                break;
            }
            default: {
                holder.campus_dynamic_dynamic_listview_item_relation_icon.setVisibility(View.GONE);
                holder.campus_dynamic_dynamic_listview_item_relation.setVisibility(View.GONE);


                break;
            }
        }
        holder.campus_dynamic_dynamic_listview_item_time.setText("" + noteActionData.trendTimeFormat);


        // hot is a Boolean that may be null. The null test runs before unboxing, so a null value
        // counts as not hot instead of throwing.
        if (noteActionData.hot == null || !noteActionData.hot) {
            holder.campus_dynamic_dynamic_listview_item_hot_img.setVisibility(View.GONE);
        } else {
            holder.campus_dynamic_dynamic_listview_item_hot_img.setVisibility(View.VISIBLE);
        }
        holder.campus_dynamic_dynamic_listview_item_school_name.setText(noteActionData.schoolName);
        holder.campus_dynamic_dynamic_listview_item_profession.setText(noteActionData.majorName);
        holder.campus_dynamic_dynamic_listview_item_profession2.setText(noteActionData.majorName);
        if (noteActionData.thumbCount == 0) {
            holder.campus_dynamic_dynamic_listview_item_favour_count.setText("点赞");
        } else {
            holder.campus_dynamic_dynamic_listview_item_favour_count.setText("" + noteActionData.thumbCount);
        }

        if (noteActionData.commentCount == 0) {
            holder.campus_dynamic_dynamic_listview_item_comment_count.setText("评论");
        } else {
            holder.campus_dynamic_dynamic_listview_item_comment_count.setText("" + noteActionData.commentCount);
        }

        // TextUtils.isEmpty covers both null and empty text, and either one hides the text view
        // entirely.
        if(TextUtils.isEmpty(noteActionData.noteText)){
            holder.campus_dynamic_dynamic_listview_item_content.setVisibility(View.GONE);
        }else{
            holder.campus_dynamic_dynamic_listview_item_content.setVisibility(View.VISIBLE);

            // Restores the expansion state stored for this position, and falls back to collapsed
            // when none has been stored yet.
            if(expandMap.get(position) != null) {
                holder.campus_dynamic_dynamic_listview_item_content.setText(expandMap.get(position), noteActionData.noteText);
            }else{
                holder.campus_dynamic_dynamic_listview_item_content.setText(false, noteActionData.noteText);
            }
            // The listener is replaced on every bind and captures this position. Expanding the row
            // at position 4 stores 4 -> true, and the next bind of position 4 passes true back
            // into setText.
            holder.campus_dynamic_dynamic_listview_item_content.setExpandChangeListener(new ExpandTextView.ExpandChangeListener() {
                @Override
                public void onChanged(final boolean isExpand) {
                    expandMap.put(position, isExpand);
                }
            });

        }

        if (noteActionData.userType != 2) {
            holder.campus_dynamic_dynamic_listview_item_server_icon.setVisibility(View.GONE);
        } else {
            holder.campus_dynamic_dynamic_listview_item_server_icon.setVisibility(View.VISIBLE);
        }

        // official is tested for null before unboxing; null counts as not official.
        if (noteActionData.official != null && noteActionData.official) {
            holder.campus_dynamic_dynamic_listview_item_official_img.setVisibility(View.VISIBLE);
        } else {
            holder.campus_dynamic_dynamic_listview_item_official_img.setVisibility(View.GONE);
        }
        // stick decides the top marker: true shows it, false hides it.
        if (!noteActionData.stick) {
            holder.campus_dynamic_dynamic_listview_item_top_img.setVisibility(View.GONE);
        } else {
            holder.campus_dynamic_dynamic_listview_item_top_img.setVisibility(View.VISIBLE);
        }
        if (noteActionData.schoolAuth != 1) {
            holder.campus_dynamic_dynamic_listview_item_v_icon.setVisibility(View.GONE);
        } else {
            holder.campus_dynamic_dynamic_listview_item_v_icon.setVisibility(View.VISIBLE);
        }

        // A null or empty image list hides the grid; otherwise the grid receives the list and is
        // then shown.
        if (noteActionData.imageUrl == null || noteActionData.imageUrl.isEmpty()) {
            holder.campus_dynamic_dynamic_listview_item_nine_img.setVisibility(View.GONE);
        } else {
            holder.campus_dynamic_dynamic_listview_item_nine_img.setImagesData(noteActionData.imageUrl);
            holder.campus_dynamic_dynamic_listview_item_nine_img.setVisibility(View.VISIBLE);
        }

        // When trendService is present, the order panel shows the service image, the title, the
        // app price prefixed 价格 (price) and the service type icon; without it the whole panel is
        // hidden. The image is made visible explicitly because the same layout has it hidden in
        // trade rows.
        if (noteActionData.trendService != null) {
            holder.campus_dynamic_dynamic_listview_item_orders_panel.setVisibility(View.VISIBLE);
            holder.campus_dynamic_dynamic_listview_item_orders_img.setVisibility(View.VISIBLE);
            ImageLoader.load(layoutInflater.getContext(), noteActionData.trendService.serviceImage, holder.campus_dynamic_dynamic_listview_item_orders_img);
            holder.campus_dynamic_dynamic_listview_item_orders_content.setText(noteActionData.trendService.serviceTitle);
            holder.campus_dynamic_dynamic_listview_item_orders_monry.setText("价格: " + CommonUtils.transformMoney(noteActionData.trendService.serviceAppPrice));
            holder.campus_dynamic_dynamic_listview_item_orders_type_icon.setImageResource(R.drawable.campus_dynamic_server_type_icon);
        } else {
            holder.campus_dynamic_dynamic_listview_item_orders_panel.setVisibility(View.GONE);
        }

        // Same praise-icon rule as the trade binder: thumbState 1 selects the selected icon.
        if (noteActionData.thumbState == 1) {
            holder.campus_dynamic_dynamic_listview_item_favour_img.setImageResource(R.drawable.campus_dynamic_praise_selected_icon);
        } else {
            holder.campus_dynamic_dynamic_listview_item_favour_img.setImageResource(R.drawable.campus_dynamic_praise_nor_icon);
        }

        holder.campus_dynamic_dynamic_listview_item_root_panel.setOnClickListener(new HotOnClickListener(position, hotTrendData));
        holder.campus_dynamic_dynamic_listview_item_img.setOnClickListener(new HotOnClickListener(position, hotTrendData));
        holder.campus_dynamic_dynamic_listview_item_userinfo_panel.setOnClickListener(new HotOnClickListener(position, hotTrendData));
        holder.campus_dynamic_dynamic_listview_item_content.setOnClickListener(new HotOnClickListener(position, hotTrendData));
        holder.campus_dynamic_dynamic_listview_item_orders_panel.setOnClickListener(new HotOnClickListener(position, hotTrendData));
        holder.campus_dynamic_dynamic_listview_item_favour_count.setOnClickListener(new HotOnClickListener(position, hotTrendData));
        holder.campus_dynamic_dynamic_listview_item_favour_img.setOnClickListener(new HotOnClickListener(position, hotTrendData));
        holder.campus_dynamic_dynamic_listview_item_comment_count.setOnClickListener(new HotOnClickListener(position, hotTrendData));
        holder.campus_dynamic_dynamic_listview_item_comment_img.setOnClickListener(new HotOnClickListener(position, hotTrendData));
        holder.campus_dynamic_dynamic_listview_item_shared_text.setOnClickListener(new HotOnClickListener(position, hotTrendData));
        holder.campus_dynamic_dynamic_listview_item_shared_img.setOnClickListener(new HotOnClickListener(position, hotTrendData));
        holder.campus_dynamic_dynamic_listview_item_more.setOnClickListener(new HotOnClickListener(position, hotTrendData));
        // Picture taps do not go through HotOnClickListener. The grid reports the tapped index,
        // and the host receives it together with the captured position and item.
        holder.campus_dynamic_dynamic_listview_item_nine_img.setImageClickListener(new NineGridlayout.ImageClickListener() {

            @Override
            public void imageClickListener(int pictureIndex) {
                clickListener.onClickPictureZone(position, pictureIndex, hotTrendData);
            }
        });

        return cv;
    }


    /**
     * Binds a friend row into its own layout. It fills in the acting user's name, avatar and a
     * relation label, then shows no friend panel, a detailed panel for exactly one friend, or an
     * avatar strip for any other count.
     */
    private View handleFriendItem(final int position, View cv, final HotTrendData hotTrendData, TrendFriendActionData friendActionData) {
        FriendViewHolder holder =null;
        if(cv == null){
            holder = new FriendViewHolder();
            cv = layoutInflater.inflate(R.layout.campus_dynamic_fragment_item_dynamic_list_friend_item, null);
            holder.campus_dynamic_dynamic_listview_item_friend_release = (TextView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_friend_release);
            holder.campus_dynamic_dynamic_listview_item_friend_name = (TextView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_friend_name);
            holder.campus_dynamic_dynamic_listview_item_friend_count = (TextView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_friend_count);

            holder.campus_dynamic_dynamic_listview_item_friend_img = (CircleImageView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_friend_img);

            holder.campus_dynamic_dynamic_listview_item_more_new_friend_panel = (MoreAvatarView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_more_new_friend_panel);

            holder.campus_dynamic_dynamic_listview_item_single_new_friend_panel = (LinearLayout) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_single_new_friend_panel);
            holder.campus_dynamic_dynamic_listview_item_new_friend_img = (CircleImageView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_new_friend_img);
            holder.campus_dynamic_dynamic_listview_item_new_friend_name = (TextView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_new_friend_name);
            holder.campus_dynamic_dynamic_listview_item_new_friend_relation = (TextView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_new_friend_relation);
            holder.campus_dynamic_dynamic_listview_item_new_friend_school_name = (TextView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_new_friend_school_name);
            holder.campus_dynamic_dynamic_listview_item_new_friend_profession = (TextView) cv.findViewById(R.id.campus_dynamic_dynamic_listview_item_new_friend_profession);
            cv.setTag(holder);
        }else{
            holder = (FriendViewHolder) cv.getTag();
        }

        holder.campus_dynamic_dynamic_listview_item_friend_name.setText(friendActionData.userName);
        ImageLoader.loadAvatar(layoutInflater.getContext(), friendActionData.userAvatar, holder.campus_dynamic_dynamic_listview_item_friend_img);
        // Only relation type 3 reads 校友 (alumnus). Every other value falls back to 好友 (friend);
        // unlike in note and trade rows, the label is never hidden.
        switch (friendActionData.relationType) {
            case 3: {
                holder.campus_dynamic_dynamic_listview_item_friend_release.setText("校友");
                break;
            }
            default: {
                holder.campus_dynamic_dynamic_listview_item_friend_release.setText("好友");
                break;
            }
        }

        // With no friend list, both friend panels are hidden and only the avatar's click listener
        // is set before the method returns.
        if(friendActionData.friendList == null){
            holder.campus_dynamic_dynamic_listview_item_single_new_friend_panel.setVisibility(View.GONE);
            holder.campus_dynamic_dynamic_listview_item_more_new_friend_panel.setVisibility(View.GONE);
            holder.campus_dynamic_dynamic_listview_item_friend_img.setOnClickListener(new HotOnClickListener(position, hotTrendData));
            return cv;
        }
        // A list with exactly one friend gets the detailed panel, filled from the first entry's
        // avatar, name, school and major.
        if(friendActionData.friendList.size() == 1){
            holder.campus_dynamic_dynamic_listview_item_more_new_friend_panel.setVisibility(View.GONE);
            holder.campus_dynamic_dynamic_listview_item_single_new_friend_panel.setVisibility(View.VISIBLE);
            TrendSimpleFriendData simpleFriendData = friendActionData.friendList.get(0);
            ImageLoader.loadAvatar(layoutInflater.getContext(), simpleFriendData.userAvatar, holder.campus_dynamic_dynamic_listview_item_new_friend_img);
            holder.campus_dynamic_dynamic_listview_item_new_friend_name.setText(simpleFriendData.userName);
            holder.campus_dynamic_dynamic_listview_item_new_friend_school_name.setText(simpleFriendData.schoolName);
            holder.campus_dynamic_dynamic_listview_item_new_friend_profession.setText(simpleFriendData.majorName);

            // In onClick, this panel's id leads to the single friend's profile.
            holder.campus_dynamic_dynamic_listview_item_single_new_friend_panel.setOnClickListener(new HotOnClickListener(position, hotTrendData));
        }else{
            // Every other size, including an empty list, shows the multi-avatar panel. Avatars are
            // collected in list order, so three friends give three URLs in the same order.
            holder.campus_dynamic_dynamic_listview_item_single_new_friend_panel.setVisibility(View.GONE);
            holder.campus_dynamic_dynamic_listview_item_more_new_friend_panel.setVisibility(View.VISIBLE);
            List<String> imageUrls = new ArrayList<String>();
            for(int i=0; i<friendActionData.friendList.size(); i++){
                imageUrls.add(friendActionData.friendList.get(i).userAvatar);
            }
            holder.campus_dynamic_dynamic_listview_item_more_new_friend_panel.setImageData(imageUrls);
            holder.campus_dynamic_dynamic_listview_item_more_new_friend_panel.setOnClickListener(new HotOnClickListener(position, hotTrendData));
        }

        // This listener is set after either panel is filled, so the acting user's avatar stays
        // clickable on this path as well as on the early-return path.
        holder.campus_dynamic_dynamic_listview_item_friend_img.setOnClickListener(new HotOnClickListener(position, hotTrendData));

        return cv;
    }


    /**
     * Callbacks the host implements. HotOnClickListener and the picture-grid listener are the
     * callers shown; they pass the row position plus either ids taken from the item's action data
     * or the whole item.
     */
    public interface IClickListener{

        /**
         * listFlag is passed back as 1 for note trends and 2 for trade trends, matching the action
         * data that supplied trendId.
         */
        public void onClickContentZone(int position, int trendId, int listFlag);

        public void onClickUserInfoZone(int position, int userId);

        public void onClickTradeZone(int position, HotTrendData hotTrendData);

        public void onClickFavourZone(int position, HotTrendData hotTrendData);
        public void onClickSharedZone(int position, HotTrendData hotTrendData);
        public void onClickMoreZone(int position, HotTrendData nextTrendData);
        public void onClickCommentZone(int position, HotTrendData nextTrendData);
        public void onClickMoreAvatarZone(int position, HotTrendData nextTrendData);

        public void onClickPictureZone(int position, int pictureIndex, HotTrendData nextTrendData);

    }

    /**
     * One listener class for every clickable view of a row. It stores the row's position and item
     * at bind time and, on a click, picks the callback from the clicked view's id.
     */
    public class HotOnClickListener implements View.OnClickListener {

        private int position = -1;
        private HotTrendData hotTrendData = null;
        /**
         * Stays -1 unless the three-argument constructor is used; the bind methods all use the
         * two-argument form.
         */
        private  int pictureIndex = -1;

        public HotOnClickListener(int position, int pictureIndex, HotTrendData hotTrendData){
            this.position = position;
            this.hotTrendData = hotTrendData;
            this.pictureIndex = pictureIndex;
        }

        public HotOnClickListener(int position, HotTrendData hotTrendData){
            this(position, -1, hotTrendData);
        }

        @Override
        public void onClick(View v) {

            // The id alone decides the callback, so a view must keep a layout id listed below to
            // be routed; a view with any other id triggers no call.
            int rId = v.getId();

            if (HotAdapter.this.clickListener != null) {

                // 点击标题页面
                if (rId == R.id.campus_dynamic_dynamic_listview_item_content || rId == R.id.campus_dynamic_dynamic_listview_item_root_panel) {
                    // listFlag selects which action data to read: 1 reads noteActionData, 2 reads
                    // tradeActionData, and anything else makes no call. An item flagged 1 must
                    // therefore carry noteActionData, and one flagged 2 must carry
                    // tradeActionData.
                    switch (hotTrendData.listFlag) {
                        case 1: {
                            HotAdapter.this.clickListener.onClickContentZone(position, hotTrendData.noteActionData.trendId, 1);
                            break;
                        }
                        case 2: {
                            HotAdapter.this.clickListener.onClickContentZone(position, hotTrendData.tradeActionData.trendId, 2);
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
                // 用户详情
                else if (rId == R.id.campus_dynamic_dynamic_listview_item_userinfo_panel || rId == R.id.campus_dynamic_dynamic_listview_item_img || rId == R.id.campus_dynamic_dynamic_listview_item_friend_img) {

                    // Same flag rule, with 3 reading friendActionData. The friend row's avatar
                    // also lands here, so a click on it takes the flag-3 branch.
                    switch (hotTrendData.listFlag) {
                        case 1: {
                            HotAdapter.this.clickListener.onClickUserInfoZone(position, hotTrendData.noteActionData.userId);
                            break;
                        }
                        case 2: {
                            HotAdapter.this.clickListener.onClickUserInfoZone(position, hotTrendData.tradeActionData.userId);
                            break;
                        }
                        case 3: {
                            HotAdapter.this.clickListener.onClickUserInfoZone(position, hotTrendData.friendActionData.userId);
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
                else if(rId == R.id.campus_dynamic_dynamic_listview_item_single_new_friend_panel){
                    // Reached only from the single-friend panel, which handleFriendItem sets up
                    // only when friendList has exactly one entry, so get(0) is that friend.
                    HotAdapter.this.clickListener.onClickUserInfoZone(position, hotTrendData.friendActionData.friendList.get(0).userId);
                }
                else if(rId == R.id.campus_dynamic_dynamic_listview_item_more_new_friend_panel){
                    HotAdapter.this.clickListener.onClickMoreAvatarZone(position, hotTrendData);
                }
                else if(rId == R.id.campus_dynamic_dynamic_listview_item_nine_img){
                    // With the two-argument constructor this passes a pictureIndex of -1.
                    HotAdapter.this.clickListener.onClickPictureZone(position, pictureIndex, hotTrendData);
                }
                // 交易详情
                else if (rId == R.id.campus_dynamic_dynamic_listview_item_orders_panel) {
                    HotAdapter.this.clickListener.onClickTradeZone(position, hotTrendData);
                }
                // 喜欢动态
                else if (rId == R.id.campus_dynamic_dynamic_listview_item_favour_count || rId == R.id.campus_dynamic_dynamic_listview_item_favour_img) {
                    HotAdapter.this.clickListener.onClickFavourZone(position, hotTrendData);
                }
                // 分享动态
                else if (rId == R.id.campus_dynamic_dynamic_listview_item_shared_text || rId == R.id.campus_dynamic_dynamic_listview_item_shared_img) {
                    HotAdapter.this.clickListener.onClickSharedZone(position, hotTrendData);
                }
                // 评论动态
                else if (rId == R.id.campus_dynamic_dynamic_listview_item_comment_count || rId == R.id.campus_dynamic_dynamic_listview_item_comment_img) {
                    HotAdapter.this.clickListener.onClickCommentZone(position, hotTrendData);
                }
                // 更多
                else if (rId == R.id.campus_dynamic_dynamic_listview_item_more) {
                    HotAdapter.this.clickListener.onClickMoreZone(position, hotTrendData);
                }

            }
        }
    }


}
