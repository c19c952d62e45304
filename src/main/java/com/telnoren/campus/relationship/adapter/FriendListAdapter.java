/*
 * Adapts a list of Friend items, grouped into sections by MySectionIndexer, for a ListView with a
 * pinned section header. getView shows a section title only on the first row of each section and
 * hides the divider on the last row of a section, except for the very last row. The adapter is
 * also the scroll listener: onScroll passes the first visible position to
 * PinnedHeaderListView.configureHeaderView, and configurePinnedHeader writes that section's title
 * into the header view and reports the section to CityLetterSelectedListener. setItemView must run
 * before getView, and setHeaderTitle before the header is configured, because the view and id
 * fields they set are zero until then.
 */
package com.telnoren.campus.relationship.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.telnoren.campus.framework.widget.CircleImageView;
import com.telnoren.campus.relationship.R;
import com.telnoren.campus.relationship.bean.Friend;
import com.telnoren.campus.relationship.custom_view.PinnedHeaderListView;
import com.telnoren.campus.relationship.util.MySectionIndexer;

import java.util.List;

public class FriendListAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedHeaderAdapter,
        AbsListView.OnScrollListener {

    /**
     * Layout and view ids set by setItemView; ViewHolder uses titleId and friendNameId to find its
     * title and name views.
     */
    private int titleId;
    private int friendNameId;
    /**
     * Id of the TextView inside the pinned header view that receives the section title.
     */
    private int headerTitle;
    private int viewId;
    private MySectionIndexer mIndexer;
    private List<Friend> mList;
    private LayoutInflater mInflater;
    private Context context;

    /**
     * -1 means no position is recorded; getPinnedHeaderState hides the header when asked for the
     * recorded position and resets this to -1 whenever it returns 1.
     */
    private int mLocationPosition = -1;
    private CityLetterSelectedListener listener;
    private FriendSelectedListener friendSelectedListener;
    private FirstVisibleItemListener firstVisibleItemListener;

    /**
     * Decides whether each row shows the chat icon; a change shows up only when rows are next
     * drawn through getView.
     */
    private boolean isShowChat;

    public FriendListAdapter(List<Friend> list, MySectionIndexer indexer, Context mContext) {
        this.mList = list;
        this.mIndexer = indexer;
        this.mInflater = LayoutInflater.from(mContext);
        this.context = mContext;
    }

    @Override
    public int getCount() {
        if (mList == null)
            return 0;
        else
            return mList.size();
    }

    @Override
    public Object getItem(int position) {

        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v;
        ViewHolder holder;
        if (convertView == null) {
            // Rows are inflated without a parent and reuse their ViewHolder through the view tag.
            v = mInflater.inflate(this.viewId, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ViewHolder) v.getTag();
        }

        final Friend mContent = mList.get(position);

        // With section A at positions 0 to 2 and B at 3 to 4, position 3 maps to B, and
        // getPositionForSection(B) is 3, so row 3 shows its sort key as the title.
        int section = mIndexer.getSectionForPosition(position);


        if (mIndexer.getPositionForSection(section) == position) {
            holder.group_title.setVisibility(View.VISIBLE);
            holder.group_title.setText(mContent.getSortKey());
        } else {
            holder.group_title.setVisibility(View.GONE);
        }

        // The last row overall keeps its divider; otherwise the last row of a section hides it.
        // For example, A starts at 0 with a count of 3, so 0 + 3 - 1 = 2 and row 2 hides it.
        if (getCount() - 1 == position) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            if ((mIndexer.getPositionForSection(section) + mIndexer.getCounts()[section]) - 1 == position) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }

        holder.friend_name.setText(mContent.getFriendInfo().userName);

        // The avatar is loaded only for a non-empty URL; if loading fails, the default avatar is
        // shown.
        if (mContent.getFriendInfo().faceUrl != null && !mContent.getFriendInfo().faceUrl.isEmpty()) {
            Picasso.with(context).load(mContent.getFriendInfo().faceUrl).
                    error(R.mipmap.lib_campus_framework_avatar_default_icon).into(holder.headPic);
        }

        holder.schoolName.setText(mContent.getFriendInfo().schoolName);

        // The major is prefixed with a separator so it reads after the school name.
        holder.major.setText(" | " + mContent.getFriendInfo().majorName);

        if (isShowChat) {
            holder.chat.setVisibility(View.VISIBLE);
        } else {
            holder.chat.setVisibility(View.GONE);
        }

        // Listeners are recreated on every getView so they capture this row's Friend and not the
        // Friend of a recycled row.
        holder.chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (friendSelectedListener != null) {
                    friendSelectedListener.chat(mContent);
                }
            }
        });

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (friendSelectedListener != null) {
                    friendSelectedListener.friendSelected(mContent);
                }
            }
        });

        return v;
    }

    /**
     * The third argument is stored as friendNameId.
     */
    public void setItemView(int viewId, int titleId, int cityNameId) {

        this.viewId = viewId;
        this.titleId = titleId;
        this.friendNameId = cityNameId;
    }


    public void setFriendSelectedListener(FriendSelectedListener mFriendSelectedListener) {
        this.friendSelectedListener = mFriendSelectedListener;
    }

    public interface FriendSelectedListener {
        void friendSelected(Friend mFriend);

        void chat(Friend mFriend);
    }

    // 0: header hidden, 1: header visible
    @Override
    public int getPinnedHeaderState(int position) {
        // Negative positions and the recorded mLocationPosition give 0 (hidden); any other
        // position gives 1 (visible).
        int realPosition = position;
        if (realPosition < 0
                || (mLocationPosition != -1 && mLocationPosition == realPosition)) {
            return 0;
        }
        mLocationPosition = -1;
        return 1;
    }

    public void setHeaderTitle(int layout) {
        headerTitle = layout;
    }

    @Override
    public void configurePinnedHeader(View headerView, int position, int alpha) {
        // An empty list leaves the header untouched; otherwise the title is the indexer's section
        // object for this position, cast to String.
        if (!mList.isEmpty()) {

            int realPosition = position;
            int section = mIndexer.getSectionForPosition(realPosition);
            String title = (String) (mIndexer.getSections()[section]);
            ((TextView) headerView.findViewById(headerTitle)).setText(title);
            if (listener != null) {
                listener.selected(section);
            }
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        // Only a PinnedHeaderListView gets its header reconfigured; the first visible index is
        // still reported to the listener for any list.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }

        if (firstVisibleItemListener != null) {
            firstVisibleItemListener.getFirstVisibleItem(firstVisibleItem);
        }
    }


    //获取当前显示列表项的第一个Item位置索引
    public interface FirstVisibleItemListener {
        void getFirstVisibleItem(int firstItem);
    }

    public void setFirstVisibleItemListener(FirstVisibleItemListener listener) {
        firstVisibleItemListener = listener;
    }

    public void setListener(CityLetterSelectedListener listener) {
        this.listener = listener;
    }

    public interface CityLetterSelectedListener {
        void selected(int section);
    }

    /**
     * Looks up views by the ids held in the adapter, so setItemView must have run before the first
     * row is inflated.
     */
    public class ViewHolder {

        TextView group_title;
        TextView friend_name;
        CircleImageView headPic;
        ImageView chat;
        RelativeLayout itemLayout;
        TextView schoolName;
        TextView major;
        View divider;

        public ViewHolder(View view) {
            group_title = (TextView) view.findViewById(titleId);
            friend_name = (TextView) view.findViewById(friendNameId);
            headPic = (CircleImageView) view.findViewById(R.id.item_friend_picture);
            chat = (ImageView) view.findViewById(R.id.item_friend_imgVi_chat);
            itemLayout = (RelativeLayout) view.findViewById(R.id.item_friend_relative);
            schoolName = (TextView) view.findViewById(R.id.item_friend_school);
            major = (TextView) view.findViewById(R.id.item_friend_major);
            divider = view.findViewById(R.id.item_friend_divider);
        }
    }

    public void showChat(boolean isShowChat) {
        this.isShowChat = isShowChat;
    }
}
