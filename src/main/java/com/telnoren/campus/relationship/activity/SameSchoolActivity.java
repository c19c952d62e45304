/*
 * Shows students at the same school as an alphabetically grouped list with a pinned section header
 * and a side letter bar for jumping to a section, plus friend requests and pull-to-refresh.
 * obtainSameSchoolList fetches the whole list in one request, and toStranger wraps each entry with
 * a sort key from GetLetter. sortStranger then orders the entries with '#' ones last and counts
 * each letter, and obtainLetter passes the non-empty letters and their counts to the
 * MySectionIndexer and the BladeView. The adapter reports scrolling back through listeners that
 * highlight the current letter and allow pull-to-refresh only at the very top. Refresh and
 * ApplyEvent both reload the full list.
 */
package com.telnoren.campus.relationship.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tianpeng.client.tina.Tina;
import com.tianpeng.client.tina.TinaException;
import com.tianpeng.client.tina.callback.TinaSingleCallBack;
import com.telnoren.campus.contacts.listZcStrangerInSchool.ListZcStrangerInSchoolGet;
import com.telnoren.campus.contacts.listZcStrangerInSchool.StrangerInSchool;
import com.telnoren.campus.contacts.saveZcFriendRequest.SaveZcFriendRequestPost;
import com.telnoren.campus.framework.ActivityDelegate;
import com.telnoren.campus.framework.util.DensityUtils;
import com.telnoren.campus.framework.util.ToastUtils;
import com.telnoren.campus.framework.view.ToolbarView;
import com.telnoren.campus.relationship.R;
import com.telnoren.campus.relationship.adapter.FriendListAdapter;
import com.telnoren.campus.relationship.adapter.SameSchoolAdapter;
import com.telnoren.campus.relationship.bean.StrangerInfo;
import com.telnoren.campus.relationship.custom_view.BladeView;
import com.telnoren.campus.relationship.custom_view.PinnedHeaderListView;
import com.telnoren.campus.relationship.event.ApplyEvent;
import com.telnoren.campus.relationship.util.GetLetter;
import com.telnoren.campus.relationship.util.MySectionIndexer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/relationship/sameSchool")
public class SameSchoolActivity extends ActivityDelegate implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Section letters in order. A sort key's index in this string picks its slot in counts, so it
     * must stay aligned with sections.
     */
    private String ALL_CHARACTER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private String[] sections = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * Number of people per letter, in the same order as sections; rebuilt on every sort.
     */
    private int[] counts;
    private SameSchoolAdapter mAdapter;
    private MySectionIndexer mIndexer;
    private PinnedHeaderListView mListView;
    private BladeView bladeView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Sorted rows shown by the adapter. The adapter receives this same list instance, so the list
     * is cleared and refilled in place rather than replaced.
     */
    private List<StrangerInfo> strangerList;
    /**
     * Raw entries from the last server response, before wrapping and sorting.
     */
    private List<StrangerInSchool> strangerInfos;
    /**
     * Entries whose sort key is '#'. They are held apart so they can be appended after all the
     * lettered entries.
     */
    private List<StrangerInfo> lastInfo;
    private LinearLayout noneLinear;
    /**
     * Concatenation of the letters that currently have entries, for example "AC#". A tap on the
     * letter bar becomes a section index by its position in this string.
     */
    private String letters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_campus_relationship_activity_same_school);
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        ((ToolbarView) findViewById(R.id.same_school_toolbar)).setTitle("同校");
        mListView = (PinnedHeaderListView) findViewById(R.id.same_school_pinnedListView);
        bladeView = (BladeView) findViewById(R.id.same_school_letterListView);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.same_school_swipe);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.lib_campus_framework_colorPrimaryDark);
        // The spinner is shown during the first load until either callback stops it.
        refreshLayout.setRefreshing(true);
        strangerList = new ArrayList<>();
        strangerInfos = new ArrayList<>();
        noneLinear = (LinearLayout) findViewById(R.id.relationship_friend_none_linear);
        ((TextView) findViewById(R.id.relationship_none_tv)).setText("初来乍到，还没有同校好友？");
        TextView tvAdd = (TextView) findViewById(R.id.relationship_add_tv);
        tvAdd.setText("去大厅拓展人脉");
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initPinnedHeaderListView();

    }

    private void initPinnedHeaderListView() {
        counts = new int[sections.length];
        // The indexer starts with all 27 letters at zero counts; obtainLetter later resets it to
        // only the letters present.
        mIndexer = new MySectionIndexer(sections, counts);
        mAdapter = new SameSchoolAdapter(strangerList, mIndexer, this);
        mListView.setAdapter(mAdapter);
        // The adapter also acts as the scroll listener, which drives the pinned header and the
        // letter and first-visible-item listeners set below.
        mListView.setOnScrollListener(mAdapter);
        mListView.setPinnedHeaderView(LayoutInflater.from(this).inflate(R.layout.lib_campus_relationship_friend_header, mListView, false));
        mAdapter.setListener(new FriendListAdapter.CityLetterSelectedListener() {
            @Override
            public void selected(int letter) {
                bladeView.setSelectItem(letter);
            }
        });
        mAdapter.setFriendSelectedListener(new SameSchoolAdapter.FriendSelectedListener() {
            @Override
            public void friendSelected(int position) {
                ARouter.getInstance().build("/relationship/personalPage")
                        .withString("userId", String.valueOf(strangerList.get(position).getPersonInfo().userId))
                        .navigation();
            }

            @Override
            public void addFriend(int position) {
                addFriends(position);
            }
        });
        mAdapter.setFirstVisibleItemListener(new SameSchoolAdapter.SameSchoolFirstVisibleItem() {
            @Override
            public void firstVisibleItemListener(int pos) {

                // Pull-to-refresh is enabled only when the first row is at the top of the list and
                // its top edge is flush at 0. Otherwise a downward swipe scrolls the list instead
                // of refreshing.
                if (pos == 0) {
                    View firstVisibleView = mListView.getChildAt(0);
                    if (firstVisibleView == null) {
                        refreshLayout.setEnabled(false);
                    } else if (firstVisibleView.getTop() == 0) {
                        refreshLayout.setEnabled(true);
                    } else {
                        refreshLayout.setEnabled(false);
                    }
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });
        bladeView.setOnItemClickListener(new BladeView.OnItemClickListener() {
            @Override
            public void onItemClick(String s) {
                if (s != null && letters != null) {
                    // For example, with letters "AC#", tapping "C" gives section 1, which the
                    // indexer maps to the list position of the first C entry. A result of -1 is
                    // ignored.
                    int section = letters.indexOf(s);
                    int position = mIndexer.getPositionForSection(section);
                    Log.i("tag", "section: " + section + "  position: " + position);
                    if (position != -1) {
                        mListView.setSelection(position);
                    }
                }
            }
        });
        obtainSameSchoolList();
    }

    /**
     * Rebuilds strangerList from server entries: it clears the list, wraps each entry, and stores
     * the spelling-based sort key from GetLetter. Entries keyed '#' go to a fresh lastInfo
     * instead.
     */
    private void toStranger(List<StrangerInSchool> stringerInfos){
        if(stringerInfos != null){
            if(!strangerList.isEmpty())
                strangerList.clear();
            lastInfo = new ArrayList<>();
            StrangerInfo strangerInfo;
            for (StrangerInSchool info : stringerInfos) {
                strangerInfo = new StrangerInfo();
                strangerInfo.setPersonInfo(info);
                String str = String.valueOf(GetLetter.getInstance().getSpells(info.userName));
                strangerInfo.setSortKey(str);
                if (str.equals("#"))
                    lastInfo.add(strangerInfo);
                else
                    strangerList.add(strangerInfo);
            }
        }
        sortStranger();
    }

    private void sortStranger(){
        if (strangerList != null) {
            counts = new int[sections.length];
            // Sorts by first letter, then appends the '#' entries so they land after every letter,
            // matching '#' as the last section.
            Collections.sort(strangerList, new MyComparator());
            strangerList.addAll(lastInfo);
            String firstCharacter;
            int index;
            // Tallies each sort key into its letter slot. For example, keys A, A, C, # give
            // counts[0]=2, counts[2]=1 and counts[26]=1.
            for (StrangerInfo strangerInfo : strangerList) {
                firstCharacter = strangerInfo.getSortKey();
                index = ALL_CHARACTER.indexOf(firstCharacter);
                counts[index] += 1;
            }
            obtainLetter();
        }
    }
    
    /**
     * Compresses counts to the letters that have entries. The example above yields sections {A, C,
     * #}, counts {2, 1, 1} and letters "AC#", which feed both the indexer and the letter bar.
     */
    private void obtainLetter() {
        List<String> letterList = new ArrayList<>();
        List<Integer> countList = new ArrayList<>();
        for (int i = 0; i < counts.length; i++) {
            if (counts[i] > 0) {
                letterList.add(sections[i]);
                countList.add(counts[i]);
            }
        }

        String[] faceBookSections = new String[letterList.size()];
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < letterList.size(); i++) {
            faceBookSections[i] = letterList.get(i);
            buffer.append(letterList.get(i));
        }
        letters = buffer.toString();
        int[] faceBookCounts = new int[countList.size()];
        for (int i = 0; i < countList.size(); i++) {
            faceBookCounts[i] = countList.get(i);
        }
        mIndexer.indexerReSet(faceBookSections, faceBookCounts);
        bladeView.setLetter(faceBookSections);
        // The letter bar is 20dp tall per letter plus 4dp, and 42dp wide. Three letters give 64dp.
        setHeightAndWidth(letterList.size() * 20 + 4, 42);
    }

    private class MyComparator implements Comparator<StrangerInfo> {
        @Override
        public int compare(StrangerInfo c1, StrangerInfo c2) {
            return GetLetter.getInstance().getFirstLetter(c1.getPersonInfo().userName).
                    compareTo(GetLetter.getInstance().getFirstLetter(c2.getPersonInfo().userName));
        }
    }

    public void notifyData() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Here the counts parameter is the height in dp and shadows the field; both values are
     * converted to pixels before being applied.
     */
    private void setHeightAndWidth(int counts, int widthDp) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bladeView.getLayoutParams();
        params.width = DensityUtils.dp2px(this, widthDp);
        params.height = DensityUtils.dp2px(this, counts);
        bladeView.setLayoutParams(params);
    }

    /**
     * 同校
     */
    private void obtainSameSchoolList() {
        // The request carries no paging fields, and the response is treated as the complete list.
        ListZcStrangerInSchoolGet.Request request = new ListZcStrangerInSchoolGet.Request();
        Tina.build().call(request).callBack(new TinaSingleCallBack<ListZcStrangerInSchoolGet>() {
            @Override
            public void onSuccess(ListZcStrangerInSchoolGet listZcStrangerInSchoolGet) {
                if (refreshLayout.isRefreshing())
                    refreshLayout.setRefreshing(false);
                // A null response only stops the spinner. An empty list shows the placeholder.
                if (listZcStrangerInSchoolGet != null) {
                    if (listZcStrangerInSchoolGet.list != null && !listZcStrangerInSchoolGet.list.isEmpty()) {
                        if (noneLinear.getVisibility() == View.VISIBLE)
                            noneLinear.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                        bladeView.setVisibility(View.VISIBLE);
                        // strangerInfos is refilled from the response before the sorted rows are
                        // rebuilt from it.
                        if (!strangerInfos.isEmpty())
                            strangerInfos.clear();
                        for (StrangerInSchool strangerInSchool : listZcStrangerInSchoolGet.list) {
                            strangerInfos.add(strangerInSchool);
                        }
                        toStranger(strangerInfos);
                        notifyData();
                        // After a reload, the list returns to its first row.
                        mListView.setSelection(0);
                    } else{ //无同校好友
                        noneLinear.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFail(TinaException e) {
                if (refreshLayout.isRefreshing())
                    refreshLayout.setRefreshing(false);
                if (e.getCode() == 1) {
                    ToastUtils.show(SameSchoolActivity.this, "无网络连接，请连接网络后重试");
                } else {
                    ToastUtils.show(SameSchoolActivity.this, e.getErrorMsg());
                }
            }
        }).request();
    }

    /**
     * 添加好友
     */
    private void addFriends(final int position) {
        SaveZcFriendRequestPost.Request request = new SaveZcFriendRequestPost.Request();
        // The friend id is read from the row at the clicked position in the sorted strangerList.
        request.friendId = strangerList.get(position).getPersonInfo().userId;
        Tina.build().call(request).callBack(new TinaSingleCallBack<SaveZcFriendRequestPost>() {
            @Override
            public void onSuccess(SaveZcFriendRequestPost saveZcFriendRequestPost) {
                if (saveZcFriendRequestPost != null) {
                    if (saveZcFriendRequestPost.success) {
                        // applyState 1 marks the row as already requested, and the adapter redraws
                        // it.
                        strangerList.get(position).getPersonInfo().applyState = 1;
                        mAdapter.notifyDataSetChanged();
                        ToastUtils.show(SameSchoolActivity.this, "发送好友请求成功");
                    } else {
                        ToastUtils.show(SameSchoolActivity.this, "发送好友请求失败");
                    }
                } else {
                    ToastUtils.show(SameSchoolActivity.this, "发送好友请求失败");
                }
            }

            @Override
            public void onFail(TinaException e) {
                // Failures show the exception's error message directly, with no special case for
                // the no-network code.
                Toast.makeText(SameSchoolActivity.this, e.getErrorMsg(), Toast.LENGTH_SHORT).show();
            }
        }).request();
    }

    @Subscribe
    public void onEvent(ApplyEvent applyEvent) {
        // When rows exist, clears the rows, the raw entries and the letter counts, and redraws
        // before refetching, so the old list disappears while loading.
        if (!strangerList.isEmpty()) {
            strangerList.clear();
            strangerInfos.clear();
            for (int i = 0; i < counts.length; i++) {
                counts[i] = 0;
            }
            notifyData();
        }
        obtainSameSchoolList();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Reloads the whole list; toStranger clears strangerList itself before refilling it.
        obtainSameSchoolList();
    }


}
