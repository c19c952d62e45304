/*
 * Shows a friend list grouped under letter headers, with a letter sidebar for jumping between
 * groups. Incoming friend records are wrapped with a sort key, sorted, and counted per letter, and
 * those counts feed a section indexer shared by the list adapter and the sidebar tap handler.
 * Callers set the item and header layout ids before initView, which wires the adapter, pinned
 * header and click callbacks. After setFriendData, notifyData pushes the compacted letters and
 * counts into the indexer and refreshes the list. Row and chat taps go to one optional listener.
 */
package com.telnoren.campus.relationship.custom_view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.telnoren.campus.contacts.listZcMyFriends.ListMyFriends;
import com.telnoren.campus.framework.util.DensityUtils;
import com.telnoren.campus.relationship.R;
import com.telnoren.campus.relationship.adapter.FriendListAdapter;
import com.telnoren.campus.relationship.bean.Friend;
import com.telnoren.campus.relationship.util.GetLetter;
import com.telnoren.campus.relationship.util.MySectionIndexer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 朋友列表，可排序
 */
public class FriendListView extends FrameLayout {
    //prefix indexer
    private MySectionIndexer mIndexer;
    //ListView
    private PinnedHeaderListView mListView;
    //ListView adapter
    private FriendListAdapter mAdapter;
    //letter listview
    private BladeView mLetterListView;
    /**
     * Kept from construction for creating the adapter and inflating the pinned header in initView.
     */
    private Context context;
    //所有索引字母
    private final String ALL_CHARACTER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    //所有索引Section
    private String sections[] = {"A", "B", "C", "D",
            "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z", "#"};
    //数组，各索引包含的列表数目
    private int[] counts;
    //数组，包含的所索引
    private String section[];
    /**
     * The letters that have at least one friend, joined in sidebar order, so a tapped letter's
     * index in this string is its section number; null until a data set has been sorted.
     */
    private String letters;
    /**
     * Friend counts for only the letters in letters, index for index; handed to the indexer by
     * notifyData.
     */
    private int[] count;
    //item，标题布局
    private int viewId, titleId, cityNameId;
    //头布局id
    private int headerViewId;
    //头标题id
    private int headerTitleId;
    //所有朋友
    private List<Friend> friendList = new ArrayList<>();
    //最后显示的信息（首字母为#）
    private List<Friend> lastInfo;


    public FriendListView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public FriendListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FriendListView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout with this view as parent; the adapter is not created here but in
     * initView, so methods that use mAdapter need initView to have run first.
     */
    private void init(Context context) {
        View view = View.inflate(context, R.layout.lib_campus_relationship_friends_listview, this);
        mListView = (PinnedHeaderListView) view.findViewById(R.id.friendListView);
        mLetterListView = (BladeView) view.findViewById(R.id.letterListView);
        this.context = context;


    }

    /**
     * 设置主导航栏布局
     *
     * @param viewId       整体布局id
     * @param titleId      首字母标题id
     * @param cityNameId   朋友名称id
     */
    public void setItemView(int viewId, int titleId, int cityNameId) {
        // The ids are only stored here and reach the adapter when initView runs, so this must be
        // called before it.
        this.viewId = viewId;
        this.titleId = titleId;
        this.cityNameId = cityNameId;
    }

    /**
     * 设置头部view
     *
     * @param headerViewId   头部整体布局id
     * @param headerTitleId  头部标题id
     */
    public void setHeaderView(int headerViewId, int headerTitleId) {
        // Stored for initView, which inflates headerViewId as the pinned header, so call this
        // before it.
        this.headerViewId = headerViewId;
        this.headerTitleId = headerTitleId;
    }

    /**
     * 初始化view
     */
    public void initView() {
        // Built from the full 27 sections and whatever counts holds at this moment; notifyData
        // later replaces them with the compacted section and count arrays.
        mIndexer = new MySectionIndexer(sections, counts);
        mAdapter = new FriendListAdapter(friendList, mIndexer, context);
        mAdapter.setItemView(viewId, titleId, cityNameId);
        mAdapter.setHeaderTitle(headerTitleId);
        mListView.setAdapter(mAdapter);
        // The adapter also receives scroll events; its letter callback, set next, moves the
        // sidebar highlight to the given position.
        mListView.setOnScrollListener(mAdapter);
        mListView.setPinnedHeaderView(LayoutInflater.from(context).inflate(headerViewId, mListView, false));
        mAdapter.setListener(new FriendListAdapter.CityLetterSelectedListener() {
            @Override
            public void selected(int position) {
                mLetterListView.setSelectItem(position);
            }
        });
        // Taps are forwarded only if a listener has been set, so taps before
        // setCityListViewItemListener are dropped.
        mAdapter.setFriendSelectedListener(new FriendListAdapter.FriendSelectedListener() {
            @Override
            public void friendSelected(Friend position) {
                if (listener != null) {
                    listener.getSelectedFriend(position);
                }
            }

            @Override
            public void chat(Friend position) {
                if (listener != null) {
                    listener.toChat(position);
                }
            }
        });
        mLetterListView.setOnItemClickListener(new BladeView.OnItemClickListener() {
            @Override
            public void onItemClick(String s) {
                // letters is null until data has been sorted, so taps before that do nothing.
                if (s != null && letters != null) {
                    // Example: with letters "ACF#", tapping F gives section 2, matching the
                    // compacted arrays passed by notifyData; a letter missing from letters gives
                    // -1.
                    int section = letters.indexOf(s);
                    int position = mIndexer.getPositionForSection(section);
                    Log.i("tag", "section: " + section + "  position: " + position);
                    // A -1 position from the indexer leaves the list where it is.
                    if (position != -1) {
                        mListView.setSelection(position);
                    }
                }
            }
        });
    }

    /**
     * 显示设置朋友列表
     */
    public void setFriendData(List<ListMyFriends> friendDatas) {
        // Only converts and sorts; the adapter and indexer see the new data once notifyData is
        // called.
        toFriend(friendDatas);
    }


    /**
     * 将接口得到的ListMyFriends转为自定义的朋友
     *
     * @param friendsList 包含朋友信息
     */
    private void toFriend(List<ListMyFriends> friendsList) {
        if (friendsList != null) {
            if (!friendList.isEmpty()) {
                friendList.clear();
            }
            // Friends whose key is "#" are held apart so the sort skips them and they can be
            // appended after every lettered entry.
            lastInfo = new ArrayList<>();
            for (ListMyFriends info : friendsList) {
                Friend friend = new Friend();
                friend.setFriendInfo(info);
                // The key is the text form of what GetLetter returns for the user name; it has to
                // be one of the 27 index letters to be counted later.
                friend.setSortKey(String.valueOf(GetLetter.getInstance().getSpells(info.userName)));
                if (friend.getSortKey().equals("#")) {
                    lastInfo.add(friend);
                } else {
                    friendList.add(friend);
                }
            }
        }
        sortFriend();
    }

    /**
     * 将朋友排序
     */
    private void sortFriend() {
        if (friendList != null) {
            // Recreated on every sort so counts from an earlier data set do not carry over; index
            // 0 is A and index 26 is #.
            counts = new int[sections.length];
            // Ordering uses the first letter GetLetter gives for each user name, not the stored
            // sort key; Collections.sort is stable, so friends with equal letters keep their input
            // order.
            Collections.sort(friendList, new MyComparator());
            friendList.addAll(lastInfo);
            for (Friend f : friendList) {
                String sortKey = f.getSortKey();
                // Example: key "C" gives 2 and "#" gives 26, so counts follow the order of
                // sections.
                int flag = ALL_CHARACTER.indexOf(sortKey);
                if (flag >= 0 && flag <= 26) {
                    counts[flag]++;
                } else {
                    // A key outside the 27 letters ends the method here, before obtainLetter, so
                    // letters, section and count keep their earlier values.
                    return;
                }
            }
            obtainLetter();
        }
    }

    /**
     * 获取数组包含的字母
     */
    private void obtainLetter() {
        // Example: counts with A=2, C=1 and #=3 give section {A, C, #}, count {2, 1, 3} and
        // letters "AC#".
        List<String> list = new ArrayList<>();
        List<Integer> intList = new ArrayList<>();
        for (int i = 0; i < counts.length; i++) {
            if (counts[i] > 0) {
                list.add(sections[i]);
                intList.add(counts[i]);
            }
        }
        section = new String[list.size()];
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            section[i] = list.get(i);
            sb.append(list.get(i));
        }
        letters = sb.toString();
        count = new int[intList.size()];
        for (int i = 0; i < intList.size(); i++) {
            count[i] = intList.get(i);
        }
        // The sidebar lists only letters that have friends.
        mLetterListView.setLetter(section);
        // Height is 20dp per shown letter plus 4dp and width is fixed at 42dp; three letters give
        // 64dp by 42dp.
        setHeightAndWidth(list.size() * 20 + 4, 42);
    }


    private class MyComparator implements Comparator<Friend> {

        @Override
        public int compare(Friend c1, Friend c2) {
            return GetLetter.getInstance().getFirstLetter(c1.getFriendInfo().userName).compareTo(GetLetter.getInstance().getFirstLetter(c2.getFriendInfo().userName));
        }
    }

    /**
     * Receives the friend behind a tapped row or behind its chat button.
     */
    public interface FriendListViewItemListener {
        void getSelectedFriend(Friend friend);

        void toChat(Friend friend);
    }

    private FriendListViewItemListener listener;

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void setCityListViewItemListener(FriendListViewItemListener listener) {
        this.listener = listener;
    }

    /**
     * 设置字母的字体颜色
     *
     * @param color         字体颜色
     * @param backgroundStr 选中颜色
     */
    public void setLetterColor(String color, String backgroundStr) {
        mLetterListView.setLetterColor(color, backgroundStr);
    }

    /**
     * 设置字体大小
     *
     * @param size 字体大小
     */
    public void setLetterTextSize(int size) {
        mLetterListView.setLetterTextSize(size);
    }

    /**
     *  设置字母索引栏的高、宽
     * @param h 高（dp）
     * @param w 宽（dp）
     */
    public void setHeightAndWidth(int h, int w) {
        // Converts both dp values to pixels with DensityUtils and reapplies the params so the
        // sidebar resizes.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mLetterListView.getLayoutParams();
        params.width = DensityUtils.dp2px(getContext(), w);
        params.height = DensityUtils.dp2px(getContext(), h);
        mLetterListView.setLayoutParams(params);
    }

    /**
     * 是否显示聊天按钮
     * @param flag 是否显示
     */
    public void isShowChatBt(boolean flag) {
        // mAdapter exists only after initView, so call that first.
        mAdapter.showChat(flag);
    }

    public FriendListAdapter getmAdapter() {
        return mAdapter;
    }

    public void setSelection(int section){
        // The value goes straight to the list as a row position, not as a section index.
        mListView.setSelection(section);
    }

    /**
     *  刷新汇集的数据
     */
    public void notifyData() {
        // Swaps in the compacted section and count arrays from the last sort so indexer sections
        // line up with the letters string used for sidebar taps; needs initView to have run.
        mIndexer.indexerReSet(section, count);
        mAdapter.notifyDataSetChanged();
    }

    public PinnedHeaderListView getmListView() {
        return mListView;
    }
}
