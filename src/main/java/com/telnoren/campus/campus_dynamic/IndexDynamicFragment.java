/*
 * Builds a scrolling home feed inside a swipe-to-refresh container, made of a banner strip, a row
 * of shortcut entries and a three-page pager of trend lists, stacked into an IndexFrameLayout in
 * that order. Creating the view or pulling to refresh calls obtainData, which requests the banners
 * and page 1 of trendType 1, 2 and 3; scrolling a list requests its next page through the same
 * obtainDynamicData. One click listener serves all three list adapters, and its like and comment
 * actions send requests, then change the matching items inside all three data lists so every tab
 * shows the new counts. The tab labels and the pager are kept in step through switchTab, and only
 * the banner request's callbacks stop the refresh spinner.
 */
package com.telnoren.campus.campus_dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.hydra.chest.pupil.PupilActivity;
import com.tianpeng.client.tina.Tina;
import com.tianpeng.client.tina.TinaException;
import com.tianpeng.client.tina.callback.TinaEndCallBack;
import com.tianpeng.client.tina.callback.TinaSingleCallBack;
import com.tianpeng.client.tina.callback.TinaStartCallBack;
import com.telnoren.campus.campus_dynamic.activity.CommentPanelActivity;
import com.telnoren.campus.campus_dynamic.activity.PopupActivity;
import com.telnoren.campus.campus_dynamic.adapter.BannerAdapter;
import com.telnoren.campus.campus_dynamic.adapter.DynamicTabAdapter;
import com.telnoren.campus.campus_dynamic.adapter.HotAdapter;
import com.telnoren.campus.campus_dynamic.adapter.SameCityAdapter;
import com.telnoren.campus.campus_dynamic.adapter.SameSchoolAdapter;
import com.telnoren.campus.campus_dynamic.web.WebViewActivity;
import com.telnoren.campus.campus_dynamic.widget.RepeatPlayViewPager;
import com.telnoren.campus.campus_dynamic.widget.index.IndexFrameLayout;
import com.telnoren.campus.campus_dynamic.widget.index.IndexListView;
import com.telnoren.campus.campus_dynamic.widget.index.IndexViewPager;
import com.telnoren.campus.community.listZcBanner.AppBanner;
import com.telnoren.campus.community.listZcBanner.ListZcBannerGet;
import com.telnoren.campus.community.listZcHotTrend.HotTrendData;
import com.telnoren.campus.community.listZcHotTrend.ListZcHotTrendGet;
import com.telnoren.campus.community.zcTrendNoteThumb.ZcTrendNoteThumbDelete;
import com.telnoren.campus.community.zcTrendNoteThumb.ZcTrendNoteThumbPost;
import com.telnoren.campus.community.zcTrendTradeThumb.ZcTrendTradeThumbDelete;
import com.telnoren.campus.community.zcTrendTradeThumb.ZcTrendTradeThumbPost;
import com.telnoren.campus.framework.event.SkipType;
import com.telnoren.campus.framework.share.Share;
import com.telnoren.campus.member_center.IntegralActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The three data lists and the banner list are created once and handed to their adapters, so every
 * later change clears or appends to those same instances instead of assigning new lists.
 */
public class IndexDynamicFragment extends Fragment implements View.OnClickListener {

    /**
     * Sent as pageSize on every list request and given to each IndexListView through reset, so
     * with 10 a request for page 3 asks for the third batch of 10 items.
     */
    private final int PAGESIZE = 10;

    /**
     * Its spinner is cleared only from the banner request's fail and end callbacks; the list
     * requests never touch it.
     */
    private SwipeRefreshLayout campus_dynamic_main_refresh = null;
    private IndexFrameLayout campus_dynamic_main_container = null;
    // banner
    private View banner_panel = null;
    private RepeatPlayViewPager banner = null;
    private BannerAdapter banner_adapter = null;
    /**
     * Same instance as the one given to BannerAdapter in initBannerView; refreshBanner empties and
     * refills it so the adapter keeps reading the current contents.
     */
    private List<AppBanner> banner_data_list = null;
    // entry
    private LinearLayout entry_tab_order = null;
    private LinearLayout entry_tab_do_something = null;
    private LinearLayout entry_tab_ranking = null;
    private LinearLayout entry_tab_sgin = null;
    private LinearLayout entry_tab_news = null;
    // list
    private TextView tab_hot = null;
    private TextView tab_same_city = null;
    private TextView tab_same_school = null;
    private IndexViewPager vp_dynamic = null;
    private DynamicTabAdapter dynamicAdapter = null;
    private LinearLayout tab_panel = null;
    private IndexListView hot_listview = null;
    private IndexListView city_listview = null;
    private IndexListView school_listview = null;
    private HotAdapter hot_adapter = null;
    private SameCityAdapter city_adapter = null;
    private SameSchoolAdapter school_adapter = null;
    /**
     * Indexed by trendType: type 1 fills hot_datas, 2 fills city_datas and 3 fills school_datas,
     * both when loading and when the like and comment handlers search for an item.
     */
    private List<HotTrendData> hot_datas = null;
    private List<HotTrendData> city_datas = null;
    private List<HotTrendData> school_datas = null;
    /**
     * Shown only when a list request returns no items while its data list is still empty, and
     * hidden again as soon as a request adds items.
     */
    private LinearLayout hot_blank_view = null;
    private LinearLayout city_blank_view = null;
    private LinearLayout school_blank_view = null;

    /**
     * Fragments are rebuilt by the framework through a public no-argument constructor, so this one
     * must stay even though it does nothing.
     */
    public IndexDynamicFragment() {

    }


    /**
     * Inflates with attachToRoot false because the fragment manager attaches the returned view to
     * the container itself.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.campus_dynamic_fragment, container, false);
    }

    /**
     * Runs init here rather than in onCreateView so the lookups work against the fully inflated
     * root view.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    /**
     * The three init calls append their sections to the container in call order, which fixes the
     * on-screen order as banner, entries, lists; initData comes last because its callbacks write
     * to the adapters and views those calls create.
     */
    private void init(View view) {
        campus_dynamic_main_refresh = (SwipeRefreshLayout) view.findViewById(R.id.campus_dynamic_main_refresh);
        campus_dynamic_main_refresh.setColorSchemeResources(com.telnoren.campus.framework.R.color.lib_campus_framework_colorAccent);
        campus_dynamic_main_container = (IndexFrameLayout) view.findViewById(R.id.campus_dynamic_main_container);

        campus_dynamic_main_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the banner and page 1 of all three lists; the spinner then stops
                // through the banner request's callbacks.
                obtainData();
            }
        });

        initBannerView(campus_dynamic_main_container);
        initEntryView(campus_dynamic_main_container);
        initListView(campus_dynamic_main_container);

        initData();
    }

    /**
     * Loads the banner and the first page of every list on view creation, using the same path as
     * pull-to-refresh.
     */
    private void initData() {
        obtainData();
    }

    /**
     * Page 1 for each of trendType 1, 2 and 3; because a successful page-1 response clears its
     * list before appending, a refresh replaces earlier items instead of adding to them.
     */
    private void resetAllFragmentData() {
        obtainDynamicData(1, 1);
        obtainDynamicData(1, 2);
        obtainDynamicData(1, 3);
    }

    /**
     * Builds the banner section with no parent and leaves it hidden until refreshBanner receives
     * banner data.
     */
    private void initBannerView(IndexFrameLayout view) {
        banner_panel = LayoutInflater.from(getActivity()).inflate(R.layout.campus_dynamic_fragment_item_banner, null);
        banner = (RepeatPlayViewPager) banner_panel.findViewById(R.id.campus_dynamic_main_container_item_banner);
        // A negative margin in pixels makes neighbouring banner pages overlap by 80 pixels instead
        // of being spaced apart.
        banner.setPageMargin(-80);
        banner_data_list = new ArrayList<>();
        banner_adapter = new BannerAdapter(getActivity(), banner_data_list);
        banner.setAdapter(banner_adapter);
        view.add2Container(banner_panel);
        banner_panel.setVisibility(View.GONE);
    }

    /**
     * Null and an empty list are handled alike: the data is emptied and the panel hidden, so one
     * banner shows the panel with one page and null hides it with zero pages.
     */
    private void refreshBanner(List<AppBanner> urls) {
        banner_data_list.clear();
        if (urls != null && !urls.isEmpty()) {
            banner_data_list.addAll(urls);
            banner_panel.setVisibility(View.VISIBLE);
        } else {
            banner_panel.setVisibility(View.GONE);
        }
        banner_adapter.notifyDataSetChanged();
    }

    /**
     * All five shortcuts share this fragment as their click listener, and onClick tells them apart
     * by comparing view identity against these fields.
     */
    private void initEntryView(IndexFrameLayout view) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.campus_dynamic_fragment_item_entry, null);
        entry_tab_order = (LinearLayout) v.findViewById(R.id.campus_dynamic_main_entry_orders);
        entry_tab_do_something = (LinearLayout) v.findViewById(R.id.campus_dynamic_main_entry_do_something);
        entry_tab_sgin = (LinearLayout) v.findViewById(R.id.campus_dynamic_main_sgin);
        entry_tab_news = (LinearLayout) v.findViewById(R.id.campus_dynamic_main_news);
        entry_tab_ranking = (LinearLayout) v.findViewById(R.id.campus_dynamic_main_entry_ranking);
        entry_tab_order.setOnClickListener(this);
        entry_tab_do_something.setOnClickListener(this);
        entry_tab_sgin.setOnClickListener(this);
        entry_tab_news.setOnClickListener(this);
        entry_tab_ranking.setOnClickListener(this);
        view.add2Container(v);
    }

    /**
     * Builds the tab bar and a pager of three list pages, giving each list its own data list,
     * adapter, blank view and page-append listener tied to one trendType.
     */
    private void initListView(IndexFrameLayout view) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.campus_dynamic_fragment_item_list, null);
        tab_panel = (LinearLayout) v.findViewById(R.id.campus_dynamic_main_tab_panel);
        tab_hot = (TextView) v.findViewById(R.id.campus_dynamic_main_hot);
        tab_same_city = (TextView) v.findViewById(R.id.campus_dynamic_main_same_city);
        tab_same_school = (TextView) v.findViewById(R.id.campus_dynamic_main_same_school);
        vp_dynamic = (IndexViewPager) v.findViewById(R.id.campus_dynamic_main_viewpager);
        // With only three pages, a limit of 3 keeps every page attached, so switching tabs does
        // not drop a list's loaded items or scroll position.
        vp_dynamic.setOffscreenPageLimit(3);


        View hot = LayoutInflater.from(getContext()).inflate(R.layout.campus_dynamic_fragment_item_dynamic_list, null);
        View city = LayoutInflater.from(getContext()).inflate(R.layout.campus_dynamic_fragment_item_dynamic_list_city, null);
        View school = LayoutInflater.from(getContext()).inflate(R.layout.campus_dynamic_fragment_item_dynamic_list_school, null);

        // Page order here is hot, city, school, which is what switchTab positions 0, 1 and 2 and
        // the trendType values 1, 2 and 3 rely on.
        List<View> indexListViews = new ArrayList<>();
        indexListViews.add(hot);
        indexListViews.add(city);
        indexListViews.add(school);
        dynamicAdapter = new DynamicTabAdapter(indexListViews);
        vp_dynamic.setAdapter(dynamicAdapter);

        hot_listview = (IndexListView) hot.findViewById(R.id.campus_dynamic_main_container_item_dynamic_listview);
        // Passes the page size and a starting page of 1 to the list before any data arrives.
        hot_listview.reset(PAGESIZE, 1);
        hot_blank_view = (LinearLayout) hot.findViewById(R.id.campus_dynamic_main_container_item_dynamic_blank);
        hot_datas = new ArrayList<>();
        hot_adapter = new HotAdapter(getContext(), hot_datas, hotClickLostener);
        hot_listview.setAdapter(hot_adapter);
        // The list supplies the page number to load next; this one always asks for trendType 1.
        hot_listview.setAppendItemListener(new IndexListView.IAppendItemListener() {
            @Override
            public void onAppending(ListAdapter adpt, int nextPageNo) {
                obtainDynamicData(nextPageNo, 1);
            }
        });

        city_listview = (IndexListView) city.findViewById(R.id.campus_dynamic_main_container_item_dynamic_listview_city);
        city_listview.reset(PAGESIZE, 1);
        city_blank_view = (LinearLayout) city.findViewById(R.id.campus_dynamic_main_container_item_dynamic_city_blank);
        city_datas = new ArrayList<>();
        city_adapter = new SameCityAdapter(getContext(), city_datas, hotClickLostener);
        city_listview.setAdapter(city_adapter);
        // Same wiring as the hot list, but for trendType 2 and its own data list, adapter and
        // blank view.
        city_listview.setAppendItemListener(new IndexListView.IAppendItemListener() {
            @Override
            public void onAppending(ListAdapter adpt, int nextPageNo) {
                obtainDynamicData(nextPageNo, 2);
            }
        });

        school_listview = (IndexListView) school.findViewById(R.id.campus_dynamic_main_container_item_dynamic_listview_school);
        school_listview.reset(PAGESIZE, 1);
        school_blank_view = (LinearLayout) school.findViewById(R.id.campus_dynamic_main_container_item_dynamic_school_blank);
        school_datas = new ArrayList<>();
        school_adapter = new SameSchoolAdapter(getContext(), school_datas, hotClickLostener);
        school_listview.setAdapter(school_adapter);
        // Same wiring as the hot list, but for trendType 3 and its own data list, adapter and
        // blank view.
        school_listview.setAppendItemListener(new IndexListView.IAppendItemListener() {
            @Override
            public void onAppending(ListAdapter adpt, int nextPageNo) {
                obtainDynamicData(nextPageNo, 3);
            }
        });

        // A tab click reaches switchTab through onClick, and a pager swipe reaches it through
        // onPageSelected, so both ways of changing page update the tab labels.
        tab_hot.setOnClickListener(this);
        tab_same_city.setOnClickListener(this);
        tab_same_school.setOnClickListener(this);
        vp_dynamic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switchTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        view.add2Container(v);
        view.setHoldLine(R.id.campus_dynamic_main_holdline, 0, v.getId());

        // size the pager to fill the fragment below the tab bar
        view.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the heights are read after layout has measured the views; with a
                // fragment of 1800 pixels and a tab bar of 120, the pager is set to 1680 so it
                // fills the space below the tabs.
                int fragment_height = getView().getHeight();
                int tab_height = tab_panel.getHeight();
                int vp_height = fragment_height - tab_height;
                vp_dynamic.getLayoutParams().height = vp_height;
                getView().requestLayout();
            }
        });
    }

    /**
     * Enables every tab label so switchTab can disable just the selected one.
     */
    private void resetTab() {
        tab_hot.setEnabled(true);
        tab_same_city.setEnabled(true);
        tab_same_school.setEnabled(true);
    }

    /**
     * The selected tab is marked by being disabled, which also stops a disabled view from
     * delivering clicks; a position outside 0 to 2 leaves all three enabled and is still passed to
     * the pager.
     */
    private void switchTab(int position) {
        resetTab();
        switch (position) {
            case 0:
                tab_hot.setEnabled(false);
                break;
            case 1:
                tab_same_city.setEnabled(false);
                break;
            case 2:
                tab_same_school.setEnabled(false);
                break;
            default:
                break;
        }
        vp_dynamic.setCurrentItem(position);
    }

    /**
     * Requests the banner and page 1 of all three lists together; each request reports back
     * through its own callbacks with no ordering between them.
     */
    private void obtainData() {
        obtainBannerData();
        resetAllFragmentData();
    }

    /**
     * Loads the banner list and hands it to refreshBanner; the request sets no fields before it is
     * sent.
     */
    private void obtainBannerData() {
        final ListZcBannerGet.Request request = new ListZcBannerGet.Request();
        Tina.build().startCallBack(new TinaStartCallBack() {

            @Override
            public void start() {

            }
        }).callBack(new TinaSingleCallBack<ListZcBannerGet>() {
            @Override
            public void onSuccess(ListZcBannerGet listZcBannerGet) {
                // A null response changes nothing, leaving whatever banners were shown before.
                if (listZcBannerGet != null) {
                    // An empty data list goes through refreshBanner(null), which hides the panel.
                    if (listZcBannerGet.data == null
                            || listZcBannerGet.data.isEmpty()) {
                        refreshBanner(null);
                    } else {
                        refreshBanner(listZcBannerGet.data);
                    }
                }
            }

            @Override
            public void onFail(TinaException tinaExpception) {
                // Stops the pull-to-refresh spinner when the banner request fails.
                campus_dynamic_main_refresh.setRefreshing(false);
            }
        }).endCallBack(new TinaEndCallBack() {
            @Override
            public void end() {
                // Clears the spinner only while the fragment has a non-zero id and is not
                // detached.
                if (getId() > 0 && !isDetached()) {
                    campus_dynamic_main_refresh.setRefreshing(false);
                }
            }
        }).call(request).request();
    }

    /**
     * Loads one page of one list and writes it into the matching data list; for example pageNo 2
     * with trendType 3 asks for school items 11 to 20 when PAGESIZE is 10.
     */
    private void obtainDynamicData(final int pageNo, final int trendType) {
        ListZcHotTrendGet.Request request = new ListZcHotTrendGet.Request();
        request.pageSize = PAGESIZE;
        request.pageNo = pageNo;
        request.trendType = trendType;

        Tina.build().startCallBack(
                new TinaStartCallBack() {
                    @Override
                    public void start() {

                    }
                }
        ).callBack(
                new TinaSingleCallBack<ListZcHotTrendGet>() {
                    @Override
                    public void onSuccess(ListZcHotTrendGet listZcHotTrendGet) {
                        // A null response, null data or an empty page ends appending on that list;
                        // the blank view appears only if nothing was ever loaded, and because this
                        // returns before the clearing step, an empty page 1 leaves earlier items
                        // in place.
                        if (listZcHotTrendGet == null || listZcHotTrendGet.data == null || listZcHotTrendGet.data.isEmpty()) {
                            switch (trendType) {
                                case 1:
                                    hot_listview.overAppend();
                                    if (hot_datas.isEmpty()) {
                                        hot_blank_view.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                case 2:
                                    city_listview.overAppend();
                                    if (city_datas.isEmpty()) {
                                        city_blank_view.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                case 3:
                                    school_listview.overAppend();
                                    if (school_datas.isEmpty()) {
                                        school_blank_view.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            return;
                        }

                        // Page 1 or lower starts the list over, so a refresh returning 10 items
                        // leaves exactly those 10, while a later page 2 with 10 more brings it to
                        // 20.
                        if (pageNo <= 1) {
                            switch (trendType) {
                                case 1:
                                    hot_datas.clear();
                                    break;
                                case 2:
                                    city_datas.clear();
                                    break;
                                case 3:
                                    school_datas.clear();
                                    break;
                                default:
                                    break;
                            }
                        }

                        // Hides the blank view, appends the new page and tells the adapter, so the
                        // list view redraws from the grown data list.
                        switch (trendType) {
                            case 1:
                                hot_blank_view.setVisibility(View.GONE);
                                hot_datas.addAll(listZcHotTrendGet.data);
                                hot_adapter.notifyDataSetChanged();
                                break;
                            case 2:
                                city_blank_view.setVisibility(View.GONE);
                                city_datas.addAll(listZcHotTrendGet.data);
                                city_adapter.notifyDataSetChanged();
                                break;
                            case 3:
                                school_blank_view.setVisibility(View.GONE);
                                school_datas.addAll(listZcHotTrendGet.data);
                                school_adapter.notifyDataSetChanged();
                                break;
                            default:
                                break;
                        }
                    }

                    // On failure the list stops appending, but its items and blank view are left
                    // as they were.
                    @Override
                    public void onFail(TinaException tinaExpception) {
                        switch (trendType) {
                            case 1:
                                hot_listview.overAppend();
                                break;
                            case 2:
                                city_listview.overAppend();
                                break;
                            case 3:
                                school_listview.overAppend();
                                break;
                            default:
                                break;
                        }
                    }
                }
        ).call(request).endCallBack(new TinaEndCallBack() {
            @Override
            public void end() {

            }
        }).request();
    }

    /**
     * Tells the clicked view apart by identity against the entry and tab fields; a view matching
     * none of them is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v == entry_tab_order) {
            // Posts an event on the default EventBus instead of starting a screen directly.
            EventBus.getDefault().post(SkipType.ORDER_RECEIVE);
        } else if (v == entry_tab_do_something) {
            // Navigates by route path through ARouter with no extra parameters.
            ARouter.getInstance().build("/hybrid/hire").navigation();
        } else if (v == entry_tab_sgin) {
            startActivity(new Intent(getActivity(), IntegralActivity.class));
        } else if (v == entry_tab_news) {
            startActivity(new Intent(getActivity(), WebViewActivity.class));
        } else if (v == entry_tab_ranking) {
            // ranking entry has no action
        } else if (v == tab_hot) {
            // Positions 0, 1 and 2 match the order the list pages were added to the pager.
            switchTab(0);
        } else if (v == tab_same_city) {
            switchTab(1);
        } else if (v == tab_same_school) {
            switchTab(2);
        }
    }


    /**
     * 评论对话框
     */
    private void openCommentPanel(HotTrendData hotTrendData) {
        // After a successful comment the panel returns the trend id, and refreshComment raises
        // that item's comment count in place instead of reloading the lists.
        CommentPanelActivity.open(getActivity(), hotTrendData, new CommentPanelActivity.ICallback() {
            @Override
            public void onSuccess(int trendId) {
                refreshComment(trendId);
            }

            @Override
            public void onFail() {

            }
        });
    }


    /**
     * 帖子-点赞
     */
    private void submitNoteFavour(final HotTrendData hotTrendData) {
        // Likes a post by its noteActionData.trendId; success needs a non-null response with
        // success set, after which refreshNoteFavour marks the item liked and adds one to its
        // count.
        ZcTrendNoteThumbPost.Request request = new ZcTrendNoteThumbPost.Request();
        request.trendId = hotTrendData.noteActionData.trendId;
        Tina.build().startCallBack(new TinaStartCallBack() {
            @Override
            public void start() {

            }
        }).callBack(new TinaSingleCallBack<ZcTrendNoteThumbPost>() {
            @Override
            public void onSuccess(ZcTrendNoteThumbPost tinaBaseRequest) {
                // When the fragment has no activity the response is dropped entirely, so neither
                // the toast nor the local count change happens.
                if (getActivity() == null) {
                    return;
                }
                if (tinaBaseRequest == null || !tinaBaseRequest.success) {
                    Toast.makeText(getActivity(), "点赞失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "点赞成功", Toast.LENGTH_SHORT).show();
                    refreshNoteFavour(hotTrendData.noteActionData.trendId, false);
                }
            }

            @Override
            public void onFail(TinaException tinaExpception) {
                if (getActivity() == null) {
                    return;
                }
                // The failure toast appends the exception's error message to the text.
                Toast.makeText(getActivity(), "点赞失败: " + tinaExpception.getErrorMsg(), Toast.LENGTH_SHORT).show();
            }
        }).endCallBack(new TinaEndCallBack() {
            @Override
            public void end() {

            }
        }).call(request).request();
    }


    /**
     * 帖子-取消赞
     */
    private void submitNoteFavourDelete(final HotTrendData hotTrendData) {
        // Removes a like from a post; on success refreshNoteFavour clears the liked state and
        // subtracts one from the count.
        ZcTrendNoteThumbDelete.Request request = new ZcTrendNoteThumbDelete.Request();
        request.trendId = hotTrendData.noteActionData.trendId;
        Tina.build().startCallBack(new TinaStartCallBack() {
            @Override
            public void start() {

            }
        }).callBack(new TinaSingleCallBack<ZcTrendNoteThumbDelete>() {
            @Override
            public void onSuccess(ZcTrendNoteThumbDelete zcTrendNoteThumbDelete) {
                if (getActivity() == null) {
                    return;
                }
                if (zcTrendNoteThumbDelete == null || !zcTrendNoteThumbDelete.success) {
                    Toast.makeText(getActivity(), "取消失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "取消成功", Toast.LENGTH_SHORT).show();
                    refreshNoteFavour(hotTrendData.noteActionData.trendId, true);
                }
            }

            @Override
            public void onFail(TinaException tinaExpception) {
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "取消失败", Toast.LENGTH_SHORT).show();
            }
        }).endCallBack(new TinaEndCallBack() {
            @Override
            public void end() {

            }
        }).call(request).request();
    }


    /**
     * 订单-点赞
     */
    private void submitTradeFavour(final HotTrendData hotTrendData) {
        // Likes a trade item by its tradeActionData.trendId; on success refreshTradeFavour marks
        // it liked and adds one to its count.
        ZcTrendTradeThumbPost.Request request = new ZcTrendTradeThumbPost.Request();
        request.trendId = hotTrendData.tradeActionData.trendId;
        Tina.build().startCallBack(new TinaStartCallBack() {
            @Override
            public void start() {

            }
        }).callBack(new TinaSingleCallBack<ZcTrendTradeThumbPost>() {
            @Override
            public void onSuccess(ZcTrendTradeThumbPost zcTrendNoteThumbDelete) {
                if (getActivity() == null) {
                    return;
                }
                if (zcTrendNoteThumbDelete == null || !zcTrendNoteThumbDelete.success) {
                    Toast.makeText(getActivity(), "点赞失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "点赞成功", Toast.LENGTH_SHORT).show();
                    refreshTradeFavour(hotTrendData.tradeActionData.trendId, false);
                }
            }

            @Override
            public void onFail(TinaException tinaExpception) {
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "点赞失败", Toast.LENGTH_SHORT).show();
            }
        }).endCallBack(new TinaEndCallBack() {
            @Override
            public void end() {

            }
        }).call(request).request();
    }


    /**
     * 订单-取消赞
     */
    private void submitTradeFavourDelete(final HotTrendData hotTrendData) {
        // Removes a like from a trade item; on success refreshTradeFavour clears the liked state
        // and subtracts one from the count.
        ZcTrendTradeThumbDelete.Request request = new ZcTrendTradeThumbDelete.Request();
        request.trendId = hotTrendData.tradeActionData.trendId;
        Tina.build().startCallBack(new TinaStartCallBack() {
            @Override
            public void start() {

            }
        }).callBack(new TinaSingleCallBack<ZcTrendTradeThumbDelete>() {
            @Override
            public void onSuccess(ZcTrendTradeThumbDelete zcTrendNoteThumbDelete) {
                if (getActivity() == null) {
                    return;
                }
                if (zcTrendNoteThumbDelete == null || !zcTrendNoteThumbDelete.success) {
                    Toast.makeText(getActivity(), "取消失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "取消成功", Toast.LENGTH_SHORT).show();
                    refreshTradeFavour(hotTrendData.tradeActionData.trendId, true);
                }
            }

            @Override
            public void onFail(TinaException tinaExpception) {
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "取消失败", Toast.LENGTH_SHORT).show();
            }
        }).endCallBack(new TinaEndCallBack() {
            @Override
            public void end() {

            }
        }).call(request).request();
    }


    /**
     * The same trend can appear in more than one tab, so each list is scanned and its first match
     * updated; for example a post with thumbCount 4 becomes state 1 with count 5 after a like, and
     * only the lists holding a match are told to redraw.
     */
    private void refreshNoteFavour(int trendId, boolean isDelete) {
        for (int i = 0; i < hot_datas.size(); i++) {
            if (hot_datas.get(i).noteActionData != null && trendId == hot_datas.get(i).noteActionData.trendId) {
                if (isDelete) {
                    hot_datas.get(i).noteActionData.thumbState = 0;
                    hot_datas.get(i).noteActionData.thumbCount--;
                } else {
                    hot_datas.get(i).noteActionData.thumbState = 1;
                    hot_datas.get(i).noteActionData.thumbCount++;
                }
                hot_adapter.notifyDataSetChanged();
                break;
            }
        }
        for (int i = 0; i < city_datas.size(); i++) {
            if (city_datas.get(i).noteActionData != null && trendId == city_datas.get(i).noteActionData.trendId) {
                if (isDelete) {
                    city_datas.get(i).noteActionData.thumbState = 0;
                    city_datas.get(i).noteActionData.thumbCount--;
                } else {
                    city_datas.get(i).noteActionData.thumbState = 1;
                    city_datas.get(i).noteActionData.thumbCount++;
                }
                city_adapter.notifyDataSetChanged();
                break;
            }
        }
        for (int i = 0; i < school_datas.size(); i++) {
            if (school_datas.get(i).noteActionData != null && trendId == school_datas.get(i).noteActionData.trendId) {
                if (isDelete) {
                    school_datas.get(i).noteActionData.thumbState = 0;
                    school_datas.get(i).noteActionData.thumbCount--;
                } else {
                    school_datas.get(i).noteActionData.thumbState = 1;
                    school_datas.get(i).noteActionData.thumbCount++;
                }
                school_adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Same update as refreshNoteFavour but matched on tradeActionData, so a post and a trade item
     * sharing a trend id are updated separately.
     */
    private void refreshTradeFavour(int trendId, boolean isDelete) {
        for (int i = 0; i < hot_datas.size(); i++) {
            if (hot_datas.get(i).tradeActionData != null && trendId == hot_datas.get(i).tradeActionData.trendId) {
                if (isDelete) {
                    hot_datas.get(i).tradeActionData.thumbState = 0;
                    hot_datas.get(i).tradeActionData.thumbCount--;
                } else {
                    hot_datas.get(i).tradeActionData.thumbState = 1;
                    hot_datas.get(i).tradeActionData.thumbCount++;
                }
                hot_adapter.notifyDataSetChanged();
                break;
            }
        }
        for (int i = 0; i < city_datas.size(); i++) {
            if (city_datas.get(i).tradeActionData != null && trendId == city_datas.get(i).tradeActionData.trendId) {
                if (isDelete) {
                    city_datas.get(i).tradeActionData.thumbState = 0;
                    city_datas.get(i).tradeActionData.thumbCount--;
                } else {
                    city_datas.get(i).tradeActionData.thumbState = 1;
                    city_datas.get(i).tradeActionData.thumbCount++;
                }
                city_adapter.notifyDataSetChanged();
                break;
            }
        }
        for (int i = 0; i < school_datas.size(); i++) {
            if (school_datas.get(i).tradeActionData != null && trendId == school_datas.get(i).tradeActionData.trendId) {
                if (isDelete) {
                    school_datas.get(i).tradeActionData.thumbState = 0;
                    school_datas.get(i).tradeActionData.thumbCount--;
                } else {
                    school_datas.get(i).tradeActionData.thumbState = 1;
                    school_datas.get(i).tradeActionData.thumbCount++;
                }
                school_adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * In each list the first item whose note or trade trend id matches gets one more comment, with
     * the note checked before the trade; all three adapters are told to redraw whether or not a
     * match was found.
     */
    private void refreshComment(int trendId) {
        for (int i = 0; i < hot_datas.size(); i++) {
            if (hot_datas.get(i).noteActionData != null && hot_datas.get(i).noteActionData.trendId == trendId) {
                hot_datas.get(i).noteActionData.commentCount++;
                break;
            } else if (hot_datas.get(i).tradeActionData != null && hot_datas.get(i).tradeActionData.trendId == trendId) {
                hot_datas.get(i).tradeActionData.commentCount++;
                break;
            }
        }
        for (int i = 0; i < city_datas.size(); i++) {
            if (city_datas.get(i).noteActionData != null && city_datas.get(i).noteActionData.trendId == trendId) {
                city_datas.get(i).noteActionData.commentCount++;
                break;
            } else if (city_datas.get(i).tradeActionData != null && city_datas.get(i).tradeActionData.trendId == trendId) {
                city_datas.get(i).tradeActionData.commentCount++;
                break;
            }
        }
        for (int i = 0; i < school_datas.size(); i++) {
            if (school_datas.get(i).noteActionData != null && school_datas.get(i).noteActionData.trendId == trendId) {
                school_datas.get(i).noteActionData.commentCount++;
                break;
            } else if (school_datas.get(i).tradeActionData != null && school_datas.get(i).tradeActionData.trendId == trendId) {
                school_datas.get(i).tradeActionData.commentCount++;
                break;
            }
        }
        hot_adapter.notifyDataSetChanged();
        city_adapter.notifyDataSetChanged();
        school_adapter.notifyDataSetChanged();
    }

    /**
     * 所有点击事件
     */
    private HotAdapter.IClickListener hotClickLostener = new HotAdapter.IClickListener() {
        // This listener is a field initializer, so it exists before initListView passes it to all
        // three adapters; the position argument is not used by any handler.
        @Override
        public void onClickUserInfoZone(int position, int userId) {
            // The user id is passed as a string built by concatenation, for example 42 becomes
            // "42".
            ARouter.getInstance().build("/relationship/personalPage").withString("userId", "" + userId).navigation();
        }

        @Override
        public void onClickContentZone(int position, int trendId, int type) {
            // Opens the detail screen with the trend id as TASK_ID and the adapter's type value
            // unchanged.
            ARouter.getInstance().build("/dynamic/dynamic_detail")
                    .withInt("TASK_ID", trendId)
                    .withInt("TYPE", type)
                    .navigation();
        }

        // Opens the image viewer at the tapped index within the post's image URL list.
        @Override
        public void onClickPictureZone(int position, int pictureIndex, HotTrendData hotTrendData) {
            // 小图
            PupilActivity.open(getActivity(), pictureIndex, hotTrendData.noteActionData.imageUrl);
        }

        // listFlag 1 opens a service page using the post's serviceId and its userId as storeId;
        // listFlag 2 opens the piece detail when taskType is 2 and otherwise the order detail with
        // TYPE 1; any other listFlag does nothing.
        @Override
        public void onClickTradeZone(int position, HotTrendData hotTrendData) {
            // 订单
            switch (hotTrendData.listFlag) {
                case 1:
                    // 服务
                    ARouter.getInstance().build("/hybrid/service_detail").withString("serviceId", "" + hotTrendData.noteActionData.serviceId)
                            .withString("storeId", "" + hotTrendData.noteActionData.userId)
                            .navigation();
                    break;
                case 2:
                    // 订单
                    if (hotTrendData.tradeActionData.taskType == 2) {
                        ARouter.getInstance().build("/piece/details/activity")
                                .withInt("TASK_ID", hotTrendData.tradeActionData.taskId)
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/hybrid/order_detail")
                                .withInt("TASK_ID", hotTrendData.tradeActionData.taskId)
                                .withInt("TYPE", 1)
                                .navigation();
                    }
                    break;
                default:
                    break;
            }
        }

        // A thumbState of 0 sends a like and any other value removes it; the post data is checked
        // before the trade data, and an item with neither does nothing.
        @Override
        public void onClickFavourZone(int position, HotTrendData hotTrendData) {
            // 点赞
            if (hotTrendData.noteActionData != null) {
                if (hotTrendData.noteActionData.thumbState == 0) {
                    submitNoteFavour(hotTrendData);
                } else {
                    submitNoteFavourDelete(hotTrendData);
                }
            } else if (hotTrendData.tradeActionData != null) {
                if (hotTrendData.tradeActionData.thumbState == 0) {
                    submitTradeFavour(hotTrendData);
                } else {
                    submitTradeFavourDelete(hotTrendData);
                }
            }
        }

        // Opens the comment panel for the tapped item; the result comes back through
        // openCommentPanel's callback.
        @Override
        public void onClickCommentZone(int position, HotTrendData hotTrendData) {
            // 评论
            openCommentPanel(hotTrendData);
        }

        // Builds the share arguments from the item and hands them to Share.doShare4Dynamic.
        @Override
        public void onClickSharedZone(int position, HotTrendData hotTrendData) {
            // 转发
            String content = null;
            String iconUrl = null;
            int trendId = 0;
            int type = 1;
            // listFlag 1 shares the post text, its first image when the list is non-empty, and
            // type 1; listFlag 2 shares fixed text chosen by tradeType with no icon and type 2;
            // any other value still shares, with null content, trend id 0 and type 1.
            switch (hotTrendData.listFlag) {
                case 1:
                    // 贴文
                    content = hotTrendData.noteActionData.noteText;
                    trendId = hotTrendData.noteActionData.trendId;
                    if (hotTrendData.noteActionData.imageUrl != null && !hotTrendData.noteActionData.imageUrl.isEmpty()) {
                        iconUrl = hotTrendData.noteActionData.imageUrl.get(0);
                    }
                    type = 1;
                    break;
                case 2:
                    // 订单
                    if (hotTrendData.tradeActionData.tradeType == 1) {
                        // 招标
                        content = "参与了招标";
                    } else {
                        // 需求
                        content = "发布了需求";
                    }
                    trendId = hotTrendData.tradeActionData.trendId;
                    type = 2;
                    break;
                default:
                    break;
            }
            Share.doShare4Dynamic(getActivity(), content, iconUrl, trendId, type);
        }

        @Override
        public void onClickMoreZone(int position, HotTrendData hotTrendData) {
            int trendId = 0;
            int userId = 0;
            String userName = null;

            // listFlag 1 reads the trend and user fields from the post data and 2 from the trade
            // data; any other value opens the popup with zeros and a null name.
            switch (hotTrendData.listFlag) {
                case 1:
                    // 贴文
                    trendId = hotTrendData.noteActionData.trendId;
                    userId = hotTrendData.noteActionData.userId;
                    userName = hotTrendData.noteActionData.userName;
                    break;
                case 2:
                    // 订单
                    trendId = hotTrendData.tradeActionData.trendId;
                    userId = hotTrendData.tradeActionData.userId;
                    userName = hotTrendData.tradeActionData.userName;
                    break;
                default:
                    break;
            }
            PopupActivity.open(getActivity(), trendId, userId, userName);
        }

        // Opens the friend detail screen using friendActionData's trend id as TASK_ID.
        @Override
        public void onClickMoreAvatarZone(int position, HotTrendData hotTrendData) {
            ARouter.getInstance().build("/dynamic/dynamic_friend_detail")
                    .withInt("TASK_ID", hotTrendData.friendActionData.trendId)
                    .navigation();
        }
    };
}
