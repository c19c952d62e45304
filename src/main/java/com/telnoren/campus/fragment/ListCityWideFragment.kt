/*
 * Shows a paged list of city-wide demands for the user's city, fetched through Tina from one of
 * two endpoints: ListZcTaskPost or SearchTaskListPost. Swipe-to-refresh, the filter-group
 * callbacks, the category dialog, the filter activity result and EventBus events each reset _page
 * to 1 and call a first-page loader. That loader replaces the adapter contents and records the
 * endpoint it used in mType. The adapter's load-more callback then increments _page and calls the
 * matching "Next" loader, which appends. No request runs in onViewCreated; the first load waits
 * until setUserVisibleHint first reports the fragment visible.
 */
package com.telnoren.campus.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.tianpeng.client.tina.Tina
import com.tianpeng.client.tina.TinaException
import com.tianpeng.client.tina.callback.TinaEndCallBack
import com.tianpeng.client.tina.callback.TinaSingleCallBack
import com.tianpeng.client.tina.callback.TinaStartCallBack
import com.telnoren.campus.R
import com.telnoren.campus.activity.FilterActivity
import com.telnoren.campus.adapter.ListDemandAdapter
import com.telnoren.campus.bean.DemandFilterBean
import com.telnoren.campus.framework.event.CategoryListChangeEvent
import com.telnoren.campus.framework.event.UserInfoChangeEvent
import com.telnoren.campus.framework.user.User
import com.telnoren.campus.task.listZcCategory1.ListZcCategory1Get
import com.telnoren.campus.task.listZcTask.ListZcTaskPost
import com.telnoren.campus.task.publishZcTask.ListTaskDTO
import com.telnoren.campus.task.searchTaskList.SearchTaskListPost
import com.telnoren.campus.view.CategoryDialogView
import com.telnoren.campus.view.DemandFilterGroupView

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ListCityWideFragment : Fragment() {

    /**
     * Set on the first visible hint, so the category list and the initial first page are fetched
     * once per fragment instance; later visible hints only refresh the skill button and
     * _skillIdList.
     */
    private var _lock = false

    /**
     * One-based page number shared by every loader. First-page paths set it to 1, and load-more
     * increments it before requesting, so two load-mores after a refresh request page 3. It is not
     * decremented when a page request fails.
     */
    private var _page = 1

    /**
     * Mirrors the skill checkbox. When true, requests send _skillIdList as category3Ids instead of
     * sending _categoryList as category1Ids.
     */
    private var _withSkill = false

    /**
     * Current filter, replaced in onActivityResult and passed to FilterActivity under
     * "Filter-Bean"; its isType decides the endpoint on swipe refresh.
     */
    private var _demandFilterBean = DemandFilterBean()

    /**
     * Ids picked in the category dialog. It is cleared when the skill checkbox is checked or the
     * dialog is reset, and refilled on confirm.
     */
    private var _categoryList : MutableList<Int> = arrayListOf()

    /**
     * Assigned only in setUserVisibleHint(true) and on CategoryListChangeEvent, so any path with
     * _withSkill true must run after one of those; reading a lateinit before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _skillIdList : List<Int>

    /**
     * Matched in onActivityResult to recognise the result coming back from FilterActivity.
     */
    private val _requestCode = 2000

    /**
     * Assigned in onViewCreated; the loaders' callbacks refresh it with a first page or append
     * later pages.
     */
    private lateinit var _adapter : ListDemandAdapter

    /**
     * Which endpoint load-more pages through: 2 means SearchTaskListPost, 1 means ListZcTaskPost.
     * obtainCitywideDemandListType sets it to 2, and obtainCitywideDemandList sets it to 1.
     */
    private var mType = 2

    /**
     * Instance field, so the skill-button setup in onViewCreated runs for the first view only; a
     * recreated view gets its visibility from setUserVisibleHint or UserInfoChangeEvent instead.
     */
    private var one:Boolean = true

    /**
     * Registration lasts from here to onDestroy, which is longer than the view's lifetime, so
     * events can arrive while no view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    /**
     * Every view looked up by id in this class comes from this layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_list_city_wide, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Only wires the list, refresh control and filter controls; the data is requested later, from
     * setUserVisibleHint.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The skill button is shown only for userType 2; missing user info falls back to 1 and so
        // hides it.
        if (one) {
            one = false
            val userInfo = User.getInstance().getUserInfo()
            val type = userInfo?.userType ?: 1;
            if (2 == type) {
                requireView().findViewById<DemandFilterGroupView>(R.id.fragment_list_demand_filter_button_group)?.setSkillButtonVisibility(View.VISIBLE)
            } else {
                requireView().findViewById<DemandFilterGroupView>(R.id.fragment_list_demand_filter_button_group)?.setSkillButtonVisibility(View.GONE)
            }
        }


        // The adapter starts empty and is filled only by the loaders' success callbacks.
        requireView().findViewById<RecyclerView>(R.id.fragment_list_city_wide_recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            val adapter = ListDemandAdapter(
                    context,
                    ArrayList<ListTaskDTO>(),
                    requireView().findViewById<RecyclerView>(R.id.fragment_list_city_wide_recycler_view)
            )
            // The endpoint for the next page comes from mType, which the last first-page loader
            // set, so pages keep coming from the same endpoint. Example: after
            // obtainCitywideDemandListType loads page 1, scrolling to the end calls
            // obtainCitywideDemandListNextType with page 2.
            adapter.setOnLoadMoreListener{
                if (mType == 1) {
                    if (_withSkill) {
                        ++_page
                        obtainCitywideDemandListNext(_page, _demandFilterBean, _skillIdList)
                    } else {
                        ++_page
                        obtainCitywideDemandListNext(_page, _demandFilterBean, categoryIdList = _categoryList)
                    }
                } else if (mType == 2) {
                    if (_withSkill) {
                        ++_page
                        obtainCitywideDemandListNextType(_page, _demandFilterBean, _skillIdList)
                    } else {
                        ++_page
                        obtainCitywideDemandListNextType(_page, _demandFilterBean, categoryIdList = _categoryList)
                    }
                }
            }
            _adapter = adapter
            this.adapter = adapter
        }
        // Start and end callbacks of the first-page loaders also toggle this spinner, so it shows
        // for programmatic reloads as well as swipes.
        requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_list_city_wide_refresh_view)
                .apply {
                    this.setColorSchemeColors(resources.getColor(R.color.lib_campus_framework_colorAccent))
                    // Here the endpoint is chosen from _demandFilterBean.isType (1 gives
                    // ListZcTaskPost, anything else gives SearchTaskListPost) rather than from
                    // mType; the loader that is called then sets mType, so load-more follows it.
                    this.setOnRefreshListener {
                        if (_withSkill) {
                            if (_demandFilterBean.isType == 1) {
                                _page = 1
                                obtainCitywideDemandList(_page, _demandFilterBean, _skillIdList)
                            } else {
                                _page = 1
                                obtainCitywideDemandListType(_page, _demandFilterBean, _skillIdList)
                            }
                        } else {
                            if (_demandFilterBean.isType == 1) {
                                _page = 1
                                obtainCitywideDemandList(_page, _demandFilterBean, categoryIdList = _categoryList)
                            } else {
                                _page = 1
                                obtainCitywideDemandListType(_page, _demandFilterBean, categoryIdList = _categoryList)
                            }
                        }
                    }
                }
        // Observer Skill List Button.
        view.findViewById<DemandFilterGroupView>(R.id.fragment_list_demand_filter_button_group).checkListener = { _, isChecked ->
            _withSkill = isChecked
            if(requireView().findViewById<CategoryDialogView>(R.id.fragment_list_city_wide_category_view) != null) {
                // Toggling the skill checkbox hides the category dialog if it is open.
                if (requireView().findViewById<CategoryDialogView>(R.id.fragment_list_city_wide_category_view).isShown) {
                    requireView().findViewById<CategoryDialogView>(R.id.fragment_list_city_wide_category_view).visibility = View.GONE
                }
            }
            if (isChecked) {
                // Checking the skill filter resets the category label, the dialog selection and
                // _categoryList, so this path never sends skill and category ids together.
                requireView().findViewById<DemandFilterGroupView>(R.id.fragment_list_demand_filter_button_group).setCategoryViewHighlight("全部分类", false)
                requireView().findViewById<CategoryDialogView>(R.id.fragment_list_city_wide_category_view).resetCategoryView()
                _categoryList.clear()
                // The endpoint stays the one from the last first-page load (mType), and the page
                // restarts at 1.
                if (mType == 2) {
                    _page = 1
                    obtainCitywideDemandListType(_page, _demandFilterBean, _skillIdList)
                } else {
                    _page = 1
                    obtainCitywideDemandList(_page, _demandFilterBean, _skillIdList)
                }
            } else {
                // Unchecking reloads the first page with neither skill nor category ids; the
                // current price and trusteeship filter still apply.
                if (mType == 2) {
                    _page = 1
                    obtainCitywideDemandListType(_page, _demandFilterBean)
                } else {
                    _page = 1
                    obtainCitywideDemandList(_page, _demandFilterBean)
                }
            }
        }
        // Observer Category Button Event.
        requireView().findViewById<CategoryDialogView>(R.id.fragment_list_city_wide_category_view).setOnButtonClickListener  { type, arrayList ->
            if (!arrayList.isNullOrEmpty()) {
                // The category label shows the first selected category's name and is highlighted;
                // a null or empty selection restores the default label without highlight.
                requireView().findViewById<DemandFilterGroupView>(R.id.fragment_list_demand_filter_button_group).setCategoryViewHighlight(arrayList[0].name, true)
            } else {
                requireView().findViewById<DemandFilterGroupView>(R.id.fragment_list_demand_filter_button_group).setCategoryViewHighlight("全部分类", false)
            }
            when (type) {
                // Confirm un-highlights the skill checkbox, replaces _categoryList with the chosen
                // ids and always reloads from SearchTaskListPost, whatever isType or mType hold.
                CategoryDialogView.BUTTON_SURE -> {
                    requireView().findViewById<DemandFilterGroupView>(R.id.fragment_list_demand_filter_button_group).setCheckBoxViewHighlight(false)
                    _categoryList.clear()
                    arrayList?.forEach {
                        _categoryList.add(it.id)
                    }
                    _page = 1
                    obtainCitywideDemandListType(_page, _demandFilterBean, categoryIdList = _categoryList)
                }
                // Reset clears the chosen ids and reloads page 1 from SearchTaskListPost with no
                // category filter.
                CategoryDialogView.BUTTON_RESET -> {
                    requireView().findViewById<DemandFilterGroupView>(R.id.fragment_list_demand_filter_button_group).setCheckBoxViewHighlight(false)
                    _categoryList.clear()
                    _page = 1
                    obtainCitywideDemandListType(_page, _demandFilterBean)
                }
                else -> {
                }
            }
        }
        // The category button only toggles the dialog's visibility; the selection takes effect
        // through the dialog's own button callback.
        requireView().findViewById<DemandFilterGroupView>(R.id.fragment_list_demand_filter_button_group).categoryListener = {
            if (requireView().findViewById<CategoryDialogView>(R.id.fragment_list_city_wide_category_view).isShown) {
                requireView().findViewById<CategoryDialogView>(R.id.fragment_list_city_wide_category_view).visibility = View.GONE
            } else {
                requireView().findViewById<CategoryDialogView>(R.id.fragment_list_city_wide_category_view).visibility = View.VISIBLE
            }
        }

        // Obeserver Filter Button Event.
        requireView().findViewById<DemandFilterGroupView>(R.id.fragment_list_demand_filter_button_group).filterListener = {
            val intent = Intent(context, FilterActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("Filter-Bean", _demandFilterBean)
            bundle.putInt("Type", 1)
            intent.putExtras(bundle)
            startActivityForResult(intent, _requestCode)
        }



    }

    /**
     * Matches the registration in onCreate, so no events are delivered after destruction.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Re-applies the skill button visibility and the city label, then reloads page 1 from
     * SearchTaskListPost with the current filter but without skill or category ids. A null event
     * does nothing.
     */
    @Subscribe
    fun onEvent(event : UserInfoChangeEvent?) {
        if(event == null) {
            return
        }
        val userInfo = User.getInstance().getUserInfo()
        val type = userInfo?.userType ?: 1;
        if (2 == type) {
            requireView().findViewById<DemandFilterGroupView>(R.id.fragment_list_demand_filter_button_group)?.setSkillButtonVisibility(View.VISIBLE)
        } else {
            requireView().findViewById<DemandFilterGroupView>(R.id.fragment_list_demand_filter_button_group)?.setSkillButtonVisibility(View.GONE)
        }
        refreshCity()
        _page = 1
        obtainCitywideDemandListType(_page, _demandFilterBean)
    }

    /**
     * Only rebuilds _skillIdList from the user's category ids, with an empty list when none are
     * stored; the list on screen is not reloaded until the next request.
     */
    @Subscribe
    fun onEvent(event : CategoryListChangeEvent?) {
        if(event == null) {
            return
        }
        val categoryInfo = User.getInstance().getCategoryList()
        val list = ArrayList<Int>()
        categoryInfo?.data?.forEach {
            list.add(it.categoryId)
        }

        _skillIdList = list
    }

    /**
     * Both branches call requireView, which throws IllegalStateException when no view exists, so a
     * visible hint must arrive after onViewCreated.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // _lock is set before the requests start, so later visible hints never repeat the category
        // fetch or the initial load.
        if (isVisibleToUser && (!_lock)) {
            _lock = true
            obtainCategoryList()
            _page = 1
            obtainCitywideDemandListType(_page, _demandFilterBean)
        }
        // Runs on every visible hint, so a user-type change or an updated category list shows up
        // each time the page returns to view.
        if (isVisibleToUser) {
            val userInfo = User.getInstance().getUserInfo()
            val type = userInfo?.userType ?: 1;
            if (2 == type) {
                requireView().findViewById<DemandFilterGroupView>(R.id.fragment_list_demand_filter_button_group)?.setSkillButtonVisibility(View.VISIBLE)
            } else {
                requireView().findViewById<DemandFilterGroupView>(R.id.fragment_list_demand_filter_button_group)?.setSkillButtonVisibility(View.GONE)
            }
            // Same rebuild as the CategoryListChangeEvent handler: each stored category's
            // categoryId becomes one skill id.
            val categoryInfo = User.getInstance().getCategoryList()
            val list = ArrayList<Int>()
            categoryInfo?.data?.forEach {
                list.add(it.categoryId)
            }
            _skillIdList = list
        }

    }

    /**
     * Shows the user's city name, or hides the label when the name is null or empty. It is called
     * only from the UserInfoChangeEvent handler.
     */
    private fun refreshCity() {
        val cityName = User.getInstance().getUserInfo()?.cityName
        if (!TextUtils.isEmpty(cityName)) {
            requireView().findViewById<TextView>(R.id.fragment_list_demand_city_view).text = cityName
            requireView().findViewById<TextView>(R.id.fragment_list_demand_city_view).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.fragment_list_demand_city_view).visibility = View.GONE
        }
    }

    /**
     * First-page load from ListZcTaskPost. Setting mType to 1 here makes later load-more requests
     * use obtainCitywideDemandListNext.
     */
    private fun obtainCitywideDemandList(page : Int, filterBean: DemandFilterBean, skillIdList: List<Int> = ArrayList(), categoryIdList: List<Int> = ArrayList()) {
        // Each request gets the same fields: city, page, a fixed page size of 10, optional prices,
        // status and id lists.
        mType = 1
        val tina = Tina.build()
        val dto = ListZcTaskPost.Request()

        // Without user info the request carries cityId 0.
        dto.cityId = User.getInstance().getUserInfo()?.cityId ?: 0
        dto.pageNo = page
        dto.pageSize = 10

        // A price is set only when its string is non-empty, and toLong parses it, so text such as
        // "12.5" or "abc" throws NumberFormatException here.
        if (!TextUtils.isEmpty(filterBean.minPrice)) {
            dto.minPrice = filterBean.minPrice?.let {
                if (TextUtils.isEmpty(it)) {
                    0
                } else {
                    it.toLong()
                }
            }
        }
        if (!TextUtils.isEmpty(filterBean.maxPrice)) {
            dto.maxPrice = filterBean.maxPrice?.let {
                if (TextUtils.isEmpty(it)) {
                    0
                } else {
                    it.toLong()
                }
            }
        }
        // Only 0 and 1 become status; any other value, such as the -1 that onActivityResult treats
        // as unfiltered, leaves status unset.
        val trusteeship = filterBean.isTrusteeship
        when (trusteeship) {
            0, 1 -> dto.status = trusteeship
        }
        // The caller's list object itself is assigned as category3Ids.
        if (!skillIdList.isNullOrEmpty()) {
            dto.category3Ids = skillIdList
        }
        // Category ids are copied one by one into a new list, unlike category3Ids, which receives
        // the caller's list.
        if (!categoryIdList.isNullOrEmpty()) {
            dto.category1Ids = arrayListOf()
            categoryIdList.forEach {
                dto.category1Ids.add(it)
            }
        }

        tina.call(dto)
                .callBack(object : TinaSingleCallBack<ListZcTaskPost> {
                    override fun onSuccess(result: ListZcTaskPost?) {
                        // Results that arrive after the view is destroyed are dropped.
                        if (view == null) return
                        // Null or empty data hides the list and shows the empty view without
                        // clearing the adapter, so earlier items stay in it, hidden.
                        if (result?.data.isNullOrEmpty()) {
                            requireView().findViewById<RecyclerView>(R.id.fragment_list_city_wide_recycler_view).visibility = View.GONE
                            requireView().findViewById<View>(R.id.layout_empty_view).visibility = View.VISIBLE
                        } else {
                            _adapter.refresh(result?.data)
                            requireView().findViewById<RecyclerView>(R.id.fragment_list_city_wide_recycler_view).visibility = View.VISIBLE
                            requireView().findViewById<View>(R.id.layout_empty_view).visibility = View.GONE
                        }
                    }

                    // A failure looks the same as an empty result: the list is hidden and the
                    // empty view is shown.
                    override fun onFail(exception: TinaException?) {
                        if (view == null) return
                        requireView().findViewById<RecyclerView>(R.id.fragment_list_city_wide_recycler_view).visibility = View.GONE
                        requireView().findViewById<View>(R.id.layout_empty_view).visibility = View.VISIBLE
                    }
                })
                .startCallBack(object : TinaStartCallBack{
                    // Turns the spinner on for loads that did not start from a swipe.
                    override fun start() {
                        if (!requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_list_city_wide_refresh_view).isRefreshing){
                            requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_list_city_wide_refresh_view).isRefreshing = true
                        }
                    }
                })
                .endCallBack(object : TinaEndCallBack{
                    // Turns the spinner off after success or failure, if the view still exists.
                    override fun end() {
                        if (view == null) return
                        if (requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_list_city_wide_refresh_view).isRefreshing) {
                            requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_list_city_wide_refresh_view).isRefreshing = false
                        }
                    }
                })
                .request()
    }

    /**
     * Builds the same ListZcTaskPost request as obtainCitywideDemandList for the given page but
     * leaves mType alone, appends the results, shows no spinner and ignores failures.
     */
    private fun obtainCitywideDemandListNext(page: Int, filterBean: DemandFilterBean, skillIdList: List<Int> = ArrayList(), categoryIdList: List<Int> = ArrayList()){
        val tina = Tina.build()
        val dto = ListZcTaskPost.Request()

        dto.cityId = User.getInstance().getUserInfo()?.cityId ?: 0
        dto.pageNo = page
        dto.pageSize = 10
        if (!TextUtils.isEmpty(filterBean.minPrice)) {
            dto.minPrice = filterBean.minPrice?.let {
                if (TextUtils.isEmpty(it)) {
                    0
                } else {
                    it.toLong()
                }
            }
        }
        if (!TextUtils.isEmpty(filterBean.maxPrice)) {
            dto.maxPrice = filterBean.maxPrice?.let {
                if (TextUtils.isEmpty(it)) {
                    0
                } else {
                    it.toLong()
                }
            }
        }
        val trusteeship = filterBean.isTrusteeship
        when (trusteeship) {
            0, 1 -> dto.status = trusteeship
        }
        if (!skillIdList.isNullOrEmpty()) {
            dto.category3Ids = skillIdList
        }
        if (!categoryIdList.isNullOrEmpty()) {
            dto.category1Ids = arrayListOf()
            categoryIdList.forEach {
                dto.category1Ids.add(it)
            }
        }
        tina.call(dto)
                .callBack(object : TinaSingleCallBack<ListZcTaskPost> {
                    override fun onSuccess(result: ListZcTaskPost?) {
                        _adapter.append(result?.data)
                    }

                    override fun onFail(exception: TinaException?) {

                    }
                })
                .request()
    }

    /**
     * SearchTaskListPost counterpart of obtainCitywideDemandListNext; it sends the same fixed type
     * as obtainCitywideDemandListType and only appends results.
     */
    private fun obtainCitywideDemandListNextType(page: Int, filterBean: DemandFilterBean, skillIdList: List<Int> = ArrayList(), categoryIdList: List<Int> = ArrayList()){
        val tina = Tina.build()
        val dto = SearchTaskListPost.Request()

        dto.cityId = User.getInstance().getUserInfo()?.cityId ?: 0
        dto.pageNo = page
        dto.pageSize = 10
        // Every SearchTaskListPost request built here sends type 2.
        dto.type = 2
        if (!TextUtils.isEmpty(filterBean.minPrice)) {
            dto.minPrice = filterBean.minPrice?.let {
                if (TextUtils.isEmpty(it)) {
                    0
                } else {
                    it.toLong()
                }
            }
        }
        if (!TextUtils.isEmpty(filterBean.maxPrice)) {
            dto.maxPrice = filterBean.maxPrice?.let {
                if (TextUtils.isEmpty(it)) {
                    0
                } else {
                    it.toLong()
                }
            }
        }
        val trusteeship = filterBean.isTrusteeship
        when (trusteeship) {
            0, 1 -> dto.status = trusteeship
        }
        if (!skillIdList.isNullOrEmpty()) {
            dto.category3Ids = skillIdList
        }
        if (!categoryIdList.isNullOrEmpty()) {
            dto.category1Ids = arrayListOf()
            categoryIdList.forEach {
                dto.category1Ids.add(it)
            }
        }
        tina.call(dto)
                .callBack(object : TinaSingleCallBack<SearchTaskListPost> {
                    override fun onSuccess(result: SearchTaskListPost?) {
                        _adapter.append(result?.data)
                    }

                    override fun onFail(exception: TinaException?) {

                    }
                })
                .request()
    }

    /**
     * Fetches the top-level categories for the dialog; it is called only on the first visible
     * hint, and failures are ignored.
     */
    private fun obtainCategoryList() {

        Tina.build()
                .call(ListZcCategory1Get.Request())
                .callBack(object : TinaSingleCallBack<ListZcCategory1Get> {
                    override fun onSuccess(result: ListZcCategory1Get?) {
                        // The category view may be missing; then the result is dropped.
                        view?.findViewById<CategoryDialogView>(R.id.fragment_list_city_wide_category_view)?.arrayList = result?.data
                    }

                    override fun onFail(exception: TinaException?) {

                    }
                })
                .request()
    }

    /**
     * Only a RESULT_OK (-1) result carrying this fragment's request code changes the filter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (-1 == resultCode) {
            if (requestCode == _requestCode) {
                // The cast is non-null, so a result without the "Filter-Bean" extra throws instead
                // of being skipped.
                val bean = data?.extras?.getSerializable("Filter-Bean") as DemandFilterBean
                // The filter button is un-highlighted only in the default state. Example: both
                // prices empty, trusteeship -1 and isType 2 give no highlight, while any set price
                // gives a highlight.
                if (TextUtils.isEmpty(bean.minPrice) && TextUtils.isEmpty(bean.maxPrice) && (-1 == bean.isTrusteeship) && (2 == bean.isType)) {
                    requireView().findViewById<DemandFilterGroupView>(R.id.fragment_list_demand_filter_button_group).setFilterButtonHighlight(false)
                } else {
                    requireView().findViewById<DemandFilterGroupView>(R.id.fragment_list_demand_filter_button_group).setFilterButtonHighlight(true)
                }
                // The new filter is stored before reloading, so swipe refresh and load-more use it
                // too.
                _demandFilterBean = bean
                // Here the endpoint is chosen by seleType (2 gives SearchTaskListPost, anything
                // else gives ListZcTaskPost), while swipe refresh decides by isType.
                if (_demandFilterBean.seleType == 2) {
                    if (_withSkill) {
                        _page = 1
                        obtainCitywideDemandListType(_page, _demandFilterBean, _skillIdList)
                    } else {
                        _page = 1
                        obtainCitywideDemandListType(_page, _demandFilterBean, categoryIdList = _categoryList)
                    }
                } else {
                    // obtainCitywideDemandList sets mType to 1 again itself.
                    mType = 1
                    if (_withSkill) {
                        _page = 1
                        obtainCitywideDemandList(_page, _demandFilterBean, _skillIdList)
                    } else {
                        _page = 1
                        obtainCitywideDemandList(_page, _demandFilterBean, categoryIdList = _categoryList)
                    }
                }
            }
        }
    }

    /**
     * First-page load from SearchTaskListPost. Setting mType to 2 makes load-more use
     * obtainCitywideDemandListNextType. Otherwise it builds the request and updates the list,
     * empty view and spinner just as obtainCitywideDemandList does.
     */
    private fun obtainCitywideDemandListType(page : Int, filterBean: DemandFilterBean, skillIdList: List<Int> = ArrayList(), categoryIdList: List<Int> = ArrayList()) {
        mType = 2
        val tina = Tina.build()
        val dto = SearchTaskListPost.Request()

        dto.cityId = User.getInstance().getUserInfo()?.cityId ?: 0
        dto.pageNo = page
        dto.pageSize = 10
        dto.type = 2

        if (!TextUtils.isEmpty(filterBean.minPrice)) {
            dto.minPrice = filterBean.minPrice?.let {
                if (TextUtils.isEmpty(it)) {
                    0
                } else {
                    it.toLong()
                }
            }
        }
        if (!TextUtils.isEmpty(filterBean.maxPrice)) {
            dto.maxPrice = filterBean.maxPrice?.let {
                if (TextUtils.isEmpty(it)) {
                    0
                } else {
                    it.toLong()
                }
            }
        }
        val trusteeship = filterBean.isTrusteeship
        when (trusteeship) {
            0, 1 -> dto.status = trusteeship
        }
        if (!skillIdList.isNullOrEmpty()) {
            dto.category3Ids = skillIdList
        }
        if (!categoryIdList.isNullOrEmpty()) {
            dto.category1Ids = arrayListOf()
            categoryIdList.forEach {
                dto.category1Ids.add(it)
            }
        }
        tina.call(dto)
                .callBack(object : TinaSingleCallBack<SearchTaskListPost> {
                    override fun onSuccess(result: SearchTaskListPost?) {
                        if (view == null) return
                        if (result?.data.isNullOrEmpty()) {
                            requireView().findViewById<RecyclerView>(R.id.fragment_list_city_wide_recycler_view).visibility = View.GONE
                            requireView().findViewById<View>(R.id.layout_empty_view).visibility = View.VISIBLE
                        } else {
                            _adapter.refresh(result?.data)
                            requireView().findViewById<RecyclerView>(R.id.fragment_list_city_wide_recycler_view).visibility = View.VISIBLE
                            requireView().findViewById<View>(R.id.layout_empty_view).visibility = View.GONE
                        }
                    }

                    override fun onFail(exception: TinaException?) {
                        if (view == null) return
                        requireView().findViewById<RecyclerView>(R.id.fragment_list_city_wide_recycler_view).visibility = View.GONE
                        requireView().findViewById<View>(R.id.layout_empty_view).visibility = View.VISIBLE
                    }
                })
                .startCallBack(object : TinaStartCallBack{
                    override fun start() {
                        if (!requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_list_city_wide_refresh_view).isRefreshing){
                            requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_list_city_wide_refresh_view).isRefreshing = true
                        }
                    }
                })
                .endCallBack(object : TinaEndCallBack{
                    override fun end() {
                        if (view == null) return
                        if (requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_list_city_wide_refresh_view).isRefreshing) {
                            requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_list_city_wide_refresh_view).isRefreshing = false
                        }
                    }
                })
                .request()

    }
}
