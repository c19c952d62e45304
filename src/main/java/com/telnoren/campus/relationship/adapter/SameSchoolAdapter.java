/*
 * ListView adapter that shows StrangerInfo entries grouped into letter sections by
 * MySectionIndexer. The first row of each section shows that section's title, and the last row of
 * a section hides its divider. As the list's scroll listener, it passes the first visible item to
 * PinnedHeaderListView.configureHeaderView, which then calls back into getPinnedHeaderState and
 * configurePinnedHeader to draw the floating section header. The indexer's positions must index
 * into mList. Row taps and add taps go to FriendSelectedListener with the bound position.
 */
package com.telnoren.campus.relationship.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.telnoren.campus.framework.widget.CircleImageView;
import com.telnoren.campus.relationship.R;
import com.telnoren.campus.relationship.bean.StrangerInfo;
import com.telnoren.campus.relationship.custom_view.PinnedHeaderListView;
import com.telnoren.campus.relationship.util.MySectionIndexer;

import java.util.List;

public class SameSchoolAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedHeaderAdapter, AbsListView.OnScrollListener {
    private List<StrangerInfo> mList;
    private MySectionIndexer mIndexer;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Typed as FriendListAdapter.CityLetterSelectedListener rather than the nested interface
     * below. configurePinnedHeader passes it an int section index.
     */
    private FriendListAdapter.CityLetterSelectedListener listener;
    /**
     * Starts at -1, and the only assignment in this class also sets it to -1.
     */
    private int mLocationPosition = -1;// 选中的条目
    private FriendSelectedListener friendSelectedListener;

    public SameSchoolAdapter(List<StrangerInfo> mList, MySectionIndexer mIndexer, Context mContext) {
        this.mList = mList;
        this.mIndexer = mIndexer;
        mInflater = LayoutInflater.from(mContext);
        this.context = mContext;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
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
        final SameViewHolder sameViewHolder;
        // The holder is stored as the row view's tag, so a recycled convertView reuses its
        // looked-up child views instead of calling findViewById again.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lib_campus_relationship_item_same_school, null);
            sameViewHolder = new SameViewHolder(convertView);
            convertView.setTag(sameViewHolder);
        } else {
            sameViewHolder = (SameViewHolder) convertView.getTag();
        }
        final StrangerInfo info = mList.get(position);
        // A row is the first in its section when the section's start position equals the row
        // position. For example, with sections starting at 0 and 3, row 3 shows its title and row
        // 4 hides it.
        int section = mIndexer.getSectionForPosition(position);
        if (mIndexer.getPositionForSection(section) == position) {
            sameViewHolder.group_title.setVisibility(View.VISIBLE);
            sameViewHolder.group_title.setText(info
                    .getSortKey());
        } else {
            sameViewHolder.group_title.setVisibility(View.GONE);
        }
        // Start plus count minus one is the last row of the section. For example, start 3 and
        // count 2 make row 4 hide its divider. The final row of the whole list keeps its divider
        // visible.
        if (position != getCount() - 1) {
            if (mIndexer.getPositionForSection(section)
                    + mIndexer.getCounts()[section] - 1 == position) {
                sameViewHolder.divider.setVisibility(View.GONE);
            } else {
                sameViewHolder.divider.setVisibility(View.VISIBLE);
            }
        } else {
            sameViewHolder.divider.setVisibility(View.VISIBLE);
        }
        sameViewHolder.friend_name.setText(info.getPersonInfo().userName);
        // The avatar is loaded only for a non-empty faceUrl. The default icon is set as the error
        // image, so it appears only if the load fails.
        if(info.getPersonInfo().faceUrl!=null&&!info.getPersonInfo().faceUrl.isEmpty()){
            Picasso.with(context).load(info.getPersonInfo().faceUrl)
                    .error(R.mipmap.lib_campus_framework_avatar_default_icon)
                    .into(sameViewHolder.headPic);
        }

        // applyState 1 shows the flag and hides the add frame; null or any other value shows the
        // add frame instead.
        if(info.getPersonInfo().applyState!=null&&info.getPersonInfo().applyState==1){
            sameViewHolder.tvFlag.setVisibility(View.VISIBLE);
            sameViewHolder.addFrame.setVisibility(View.GONE);
        }else {
            sameViewHolder.tvFlag.setVisibility(View.GONE);
            sameViewHolder.addFrame.setVisibility(View.VISIBLE);
        }

        sameViewHolder.tvSchool.setText(info.getPersonInfo().schoolName);
        sameViewHolder.tvMajor.setText(" | "+info.getPersonInfo().majorName);
        // New listeners are attached on every bind so that the captured position matches the row
        // now shown in this recycled view.
        sameViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(friendSelectedListener!=null){
                    friendSelectedListener.friendSelected(position);
                }
            }
        });

        // Taps on the add frame go to addFriend, not to the row's friendSelected.
        sameViewHolder.addFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(friendSelectedListener!=null){
                    friendSelectedListener.addFriend(position);
                }
            }
        });
        return convertView;
    }


    /**
     * 相同学校项的ViewHoder
     */
    public class SameViewHolder {
        TextView group_title;
        TextView friend_name;
        CircleImageView headPic;
        TextView tvSchool;
        TextView tvMajor;
        FrameLayout addFrame;
        TextView tvFlag;
        RelativeLayout itemLayout;
        View divider;

        public SameViewHolder(View itemView) {
            group_title = (TextView) itemView.findViewById(R.id.item_same_school_tv_letter);
            friend_name = (TextView) itemView.findViewById(R.id.item_same_school_name);
            headPic = (CircleImageView) itemView.findViewById(R.id.item_same_school_picture);
            tvSchool = (TextView) itemView.findViewById(R.id.item_same_school_school);
            tvMajor = (TextView) itemView.findViewById(R.id.item_same_school_major);
            addFrame = (FrameLayout) itemView.findViewById(R.id.item_same_school_add_frame);
            tvFlag = (TextView) itemView.findViewById(R.id.item_same_school_flag);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_same_school_relative);
            divider = itemView.findViewById(R.id.item_friend_divider);
        }
    }

    /**
     * Both callbacks receive the list position captured when the row was bound.
     */
    public interface FriendSelectedListener{
        void friendSelected(int position);
        void addFriend(int position);
    }

    public void setFriendSelectedListener(FriendSelectedListener listener){
        this.friendSelectedListener=listener;
    }

    /**
     * A negative position returns 0, meaning the header is hidden. Because mLocationPosition never
     * holds anything but -1 here, every non-negative position returns 1.
     */
    @Override
    public int getPinnedHeaderState(int position) {
        // 1: header visible, 0: header gone
        if (position >= 0) {
            if (mLocationPosition == -1 || mLocationPosition != position) {
                mLocationPosition = -1;
                return 1;
            }
        } else {
            return 0;
        }
        return 0;
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        // With no rows, the section lookup and header text are skipped.
        if (mList.size() == 0) {
            return;
        }
        int realPosition = position;
        int section = mIndexer.getSectionForPosition(realPosition);
        // getSections is indexed by the section number, and its entries are cast to String for the
        // header text.
        String title = (String) mIndexer.getSections()[section];
        TextView txt = (TextView) header.findViewById(R.id.friend_header);
        txt.setText(title);
        // Reports the section index of the row under the pinned header, for example so a letter
        // bar can highlight the matching letter.
        if (listener != null) {
            listener.selected(section);
        }
    }

    /**
     * Left empty; only onScroll is needed.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // This runs only if the adapter is registered as the list's OnScrollListener.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
        // Optional observer of the first visible row; skipped when it is not set.
        if (sameSchoolFirstVisibleItem != null) {
            sameSchoolFirstVisibleItem.firstVisibleItemListener(firstVisibleItem);
        }
    }

    public interface SameSchoolFirstVisibleItem{
        void firstVisibleItemListener(int first);
    }

    private SameSchoolFirstVisibleItem sameSchoolFirstVisibleItem;
    public void setFirstVisibleItemListener(SameSchoolFirstVisibleItem listener) {
        this.sameSchoolFirstVisibleItem = listener;
    }

    public void setListener(FriendListAdapter.CityLetterSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Takes a String letter, whereas setListener accepts FriendListAdapter's listener type
     * instead.
     */
    public interface CityLetterSelectedListener {
        void selected(String letter);
    }
}
