/*
 * Shows a paged list of demands fetched through Tina, with controls for filter, category and skill
 * that shape each query. The first time the fragment becomes visible it loads the category list
 * and page 1 of the piecework search. After that, swipe refresh, the category dialog, the skill
 * checkbox and the FilterActivity result each reset _page to 1 and call obtainDemandList
 * (ListZcTaskPost) or obtainDemandListType (SearchTaskListPost), and those calls record their
 * choice in mType. Load-more reads mType to call the matching Next variant, which appends to the
 * adapter. The handlers share _page, _demandFilterBean, _categoryList, _withSkill and the lateinit
 * _skillIdList. _skillIdList is filled from User's category list on visibility or on
 * CategoryListChangeEvent, and it must be set before any path reads it.
 */
package com.telnoren.campus.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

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
import com.telnoren.campus.task.searchTaskList.SearchTaskListPost
import com.telnoren.campus.view.CategoryDialogView
import com.telnoren.campus.view.DemandFilterGroupView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ListDemandFragment : Fragment() {

    /**
     * Assigned in onViewCreated. Full reloads replace its contents through refresh, and load-more
     * pages add to them through append.
     */
    private lateinit var _adapter: ListDemandAdapter
    /**
     * Guards the one-time first load in setUserVisibleHint. Once it is true, later visibility
     * changes never reload categories or the first page.
     */
    private var _lock = false
    /**
     * Category ids taken from User.getInstance().categoryList and rebuilt whenever the fragment
     * becomes visible or a CategoryListChangeEvent arrives. They are sent as category3Ids while
     * skill mode is on, and reading them before the first assignment throws.
     */
    private lateinit var _skillIdList:List<Int>

    /**
     * Mirrors the skill checkbox. When true, requests carry _skillIdList instead of _categoryList.
     */
    private var _withSkill = false
    /**
     * The current filter, replaced by the bean returned from FilterActivity. Refresh and reset
     * read its isType to pick an endpoint, and the request builders read its prices, trusteeship
     * flag and city.
     */
    private var _demandFilterBean = DemandFilterBean()
    /**
     * One-based page number. Every full reload sets it to 1, and each load-more adds 1 before
     * requesting, so after a refresh two scrolls to the end fetch pages 2 and 3.
     */
    private var _page = 1
    /**
     * First-level category ids picked in the category dialog, sent as category1Ids. Cleared by
     * reset and by checking the skill box.
     */
    private var _categoryList = mutableListOf<Int>()
    /**
     * Passed to startActivityForResult and matched in onActivityResult, so only FilterActivity's
     * result updates the filter.
     */
    private val _requestCode = 1000
    /**
     * Makes the user-type check in onViewCreated run only on the first view creation of this
     * fragment instance.
     */
    private var one = true
    private var two = true
    /**
     * Picks the endpoint for load-more pages. obtainDemandListType sets 2, and obtainDemandList
     * sets 1.
     */
    private var mType = 2

    /**
     * Registers with EventBus for the fragment's whole life; the matching unregister is in
     * onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }


    /**
     * Inflates the layout that holds the recycler, refresh, category and filter-group views looked
     * up by id below.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? { return inflater.inflate(R.layout.fragment_list_demand, container, false); }

    /**
     * Wires every control in the layout to the shared query state. Nothing is requested here; the
     * first load comes from setUserVisibleHint.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (one){
            one = false
            // 判断用户类型
            val userInfo = User.getInstance().userInfo
            // userType is null when there is no user info, which fails the == 2 test and hides the
            // skill button.
            val i = userInfo?.userType

            if (i == 2){
                view!!.findViewById<DemandFilterGroupView>(R.id.fragment_list_demand_filter_button_group)?.setSkillButtonVisibility(View.VISIBLE)
            }else{
                view!!.findViewById<DemandFilterGroupView>(R.id.fragment_list_demand_filter_button_group)?.setSkillButtonVisibility(View.GONE)
            }
        }

        // 设置 RecyclerView
        view!!.findViewById<RecyclerView>(R.id.fragment_list_demand_recycler_view).layoutManager = LinearLayoutManager(view!!.findViewById<RecyclerView>(R.id.fragment_list_demand_recycler_view).context)
        // Builds the adapter with an empty list and the recycler view itself. Its load-more
        // listener advances _page and picks the Next variant from mType and _withSkill. For
        // example, after a filter result with seleType 1, mType is 1, so scrolling to the end
        // calls obtainDemandListNext with page 2.
        view!!.findViewById<RecyclerView>(R.id.fragment_list_demand_recycler_view).adapter = ListDemandAdapter(view!!.findViewById<RecyclerView>(R.id.fragment_list_demand_recycler_view).context, mutableListOf(), view!!.findViewById<RecyclerView>(R.id.fragment_list_demand_recycler_view)).apply {
            setOnLoadMoreListener {
                // mType holds the endpoint of the last full reload, so appended pages come from
                // the same endpoint as page 1.
                if (mType == 1){
                    // The category branch uses a named argument, so skillIdList keeps its empty
                    // default and only category1Ids is sent.
                    if (_withSkill){
                        _page += 1
                        obtainDemandListNext(_page, _demandFilterBean, _skillIdList)
                    }else{
                        _page += 1
                        obtainDemandListNext(_page, _demandFilterBean, categoryIdList = _categoryList)
                    }
                }else if (mType == 2){
                    if (_withSkill){
                        _page += 1
                        obtainDemandListNextType(_page, _demandFilterBean, _skillIdList)
                    }else {
                        _page += 1
                        obtainDemandListNextType(_page, _demandFilterBean, categoryIdList = _categoryList)
                    }
                }
            }
        }
        // Kept in a field so the request callbacks can reach the adapter without casting again.
        _adapter = view!!.findViewById<RecyclerView>(R.id.fragment_list_demand_recycler_view).adapter as ListDemandAdapter

        // 设置 SwipeRefreshLayout
        view!!.findViewById<SwipeRefreshLayout>(R.id.fragment_list_demand_refresh_view).setColorSchemeColors(view!!.findViewById<SwipeRefreshLayout>(R.id.fragment_list_demand_refresh_view).resources.getColor(R.color.lib_campus_framework_colorAccent))
        // Pull-to-refresh chooses by isType == 1, not by mType. Any other isType value, including
        // 2, goes to the piecework search.
        view!!.findViewById<SwipeRefreshLayout>(R.id.fragment_list_demand_refresh_view).setOnRefreshListener {
            if (_withSkill){
                if (_demandFilterBean.isType == 1){
                    _page = 1
                    obtainDemandList(_page, _demandFilterBean, _skillIdList)
                }else{
                    _page = 1
                    obtainDemandListType(_page, _demandFilterBean, _skillIdList)
                }
            }else{
                if (_demandFilterBean.isType == 1){
                    _page = 1
                    obtainDemandList(_page, _demandFilterBean, categoryIdList = _categoryList)
                }else{
                    _page = 1
                    obtainDemandListType(_page, _demandFilterBean, categoryIdList = _categoryList)
                }
            }


        }

        // 设置 CategoryView
        view!!.findViewById<CategoryDialogView>(R.id.fragment_list_demand_category_view).setOnButtonClickListener { type, categoryBeanList ->

            if (categoryBeanList == null || categoryBeanList.isEmpty()) {
                // An empty or null selection restores the "全部分类" label without highlight.
                // Otherwise the first selected category's name is shown highlighted.
                view!!.findViewById<DemandFilterGroupView>(R.id.fragment_list_demand_filter_button_group).setCategoryViewHighlight("全部分类", false)
            } else {
                view!!.findViewById<DemandFilterGroupView>(R.id.fragment_list_demand_filter_button_group).setCategoryViewHighlight(categoryBeanList[0].name, true)
            }

            // type tells which dialog button was pressed; the highlight above is applied for
            // either button.
            when (type) {
                // The sure button applies the selected categories and always queries the piecework search,
                // whatever isType is.
                CategoryDialogView.BUTTON_SURE -> {
                    // 更改 UI 状态
                    view!!.findViewById<DemandFilterGroupView>(R.id.fragment_list_demand_filter_button_group).setCheckBoxViewHighlight(false)
                    // 更改数据
                    _categoryList.clear()
                    // A null selection leaves _categoryList empty, so the request sends no
                    // category1Ids.
                    if (categoryBeanList != null) {
                        for (categoryBean in categoryBeanList) {
                            _categoryList.add(categoryBean.id)
                        }
                    }
                    _page = 1
                    // No skills are passed here, but obtainDemandListType still adds _skillIdList
                    // by itself while _withSkill is true.
                    obtainDemandListType(_page, _demandFilterBean, categoryIdList = _categoryList)
                }
                // The reset button clears the category selection and re-queries with no categories and no
                // skills, using the filter's isType.
                CategoryDialogView.BUTTON_RESET -> {
                    // 更改 UI 状态
                    view!!.findViewById<DemandFilterGroupView>(R.id.fragment_list_demand_filter_button_group).setCheckBoxViewHighlight(false)
                    // 更改数据
                    _categoryList.clear()
                    // The reset path tests isType == 2, while refresh tests isType == 1. With
                    // isType 3, for example, refresh calls the search endpoint and reset calls
                    // ListZcTaskPost.
                    if (_demandFilterBean.isType == 2){
                        _page = 1
                        obtainDemandListType(_page, _demandFilterBean)
                    }else{
                        _page = 1
                        obtainDemandList(_page, _demandFilterBean)
                    }
                }
            }
        }
        //复选状态
        view!!.findViewById<DemandFilterGroupView>(R.id.fragment_list_demand_filter_button_group).
                    checkListener = { _, isChecked ->
                        _withSkill = isChecked
                        if (view!!.findViewById<CategoryDialogView>(R.id.fragment_list_demand_category_view)!=null) {
                            // Any toggle of the skill checkbox closes the category dialog if it is
                            // open.
                            if (view!!.findViewById<CategoryDialogView>(R.id.fragment_list_demand_category_view).isShown) {
                                view!!.findViewById<CategoryDialogView>(R.id.fragment_list_demand_category_view).visibility = View.GONE
                            }
                        }
                        // Checked: the category selection is reset in the UI and in _categoryList,
                        // and the query sends skill IDs only.
                        if (isChecked){
                            // 更改分类 UI 状态
                            view!!.findViewById<DemandFilterGroupView>(R.id.fragment_list_demand_filter_button_group).setCategoryViewHighlight("全部分类", false)
                            // Clearing the dialog and _categoryList means a checked skill box and
                            // a category choice are never sent together from this path.
                            view!!.findViewById<CategoryDialogView>(R.id.fragment_list_demand_category_view).resetCategoryView()
                            _categoryList.clear()
                            // The checkbox reuses the endpoint of the last full reload (mType),
                            // not the filter's isType.
                            if (mType == 2){
                                _page = 1
                                obtainDemandListType(_page, _demandFilterBean, _skillIdList)
                            }else{
                                _page = 1
                                // Passes _skillIdList explicitly, because obtainDemandList does
                                // not read _withSkill on its own.
                                obtainDemandList(_page, _demandFilterBean, _skillIdList)
                            }

                        }else{
                            // Unchecked, _withSkill is already false, so neither skills nor
                            // categories are sent, even if _categoryList still holds ids.
                            if (mType == 2){
                                _page = 1
                                obtainDemandListType(_page, _demandFilterBean)
                            }else{
                                _page = 1
                                obtainDemandList(_page, _demandFilterBean)
                            }

                        }
                    }
        // 设置 CategoryButton
        view!!.findViewById<DemandFilterGroupView>(R.id.fragment_list_demand_filter_button_group).categoryListener = {
            if (view!!.findViewById<CategoryDialogView>(R.id.fragment_list_demand_category_view).isShown) {
                // The category button toggles the dialog: hides it when shown and shows it
                // otherwise.
                view!!.findViewById<CategoryDialogView>(R.id.fragment_list_demand_category_view).visibility = View.GONE
            } else {
                // The dialog's list comes from obtainCategoryList, so it stays empty until that
                // request succeeds.
                view!!.findViewById<CategoryDialogView>(R.id.fragment_list_demand_category_view).visibility = View.VISIBLE
            }
        }

        // 设置 FilterButton
        view!!.findViewById<DemandFilterGroupView>(R.id.fragment_list_demand_filter_button_group).filterListener = {
            val intent = Intent(context, FilterActivity::class.java)
            val b = Bundle()
            b.putSerializable("Filter-Bean", _demandFilterBean)
            b.putInt("Type", 0)
            intent.putExtras(b)
            startActivityForResult(intent, _requestCode)
        }
    }

    override fun onDestroy() {
        // Unregisters here, paired with the register in onCreate, so events stop once the fragment
        // is destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Recomputes skill-button visibility when user info changes. i defaults to 1 when there is no
     * user info, so the button is hidden in that case.
     */
    @Subscribe
    fun onEvent(event: UserInfoChangeEvent?){
        if (event != null){
            val userInfo = User.getInstance().userInfo
            var i = 1
            if (userInfo != null) {
                i = userInfo.userType
            }
            // Only userType 2 shows the skill button; every other value, or no user, hides it.
            if (2 == i){
                view!!.findViewById<DemandFilterGroupView>(R.id.fragment_list_demand_filter_button_group)?.setSkillButtonVisibility(View.VISIBLE);
            }else{
                view!!.findViewById<DemandFilterGroupView>(R.id.fragment_list_demand_filter_button_group)?.setSkillButtonVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds _skillIdList from each entry's categoryId. A null categoryList or null data gives
     * an empty list, and the field gets a new list rather than being changed in place.
     */
    @Subscribe
    fun onEvent(event: CategoryListChangeEvent?) {
        if (event != null) {
            val sl = User.getInstance().categoryList
            val mList:MutableList<Int> = mutableListOf()
            if (sl != null){
                if (sl.data!=null){
                    for (cl in sl.data) {
                        mList.add(cl.categoryId)
                    }
                }
            }
            // The list already attached to a request's category3Ids by obtainDemandListType is not
            // changed by this reassignment.
            _skillIdList = mList
        }
    }

    /**
     * Called by the fragment's container when its visibility to the user changes. It handles the
     * first data load as well as the per-visibility refresh of user-dependent UI.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // 加载 Category 数据
        if (isVisibleToUser && !_lock) {
            // Set before the requests start, so showing the fragment again never repeats the first
            // load.
            _lock = true
            obtainCategoryList()

            _page = 1
            // The first load always uses the piecework search with no skill or category ids,
            // whatever the filter holds.
            obtainDemandListType(_page, _demandFilterBean)
        }

        // Runs on every visible transition, so the skill button and _skillIdList follow the
        // current user even without events.
        if (isVisibleToUser){
            // 判断用户类型
            val userInfo = User.getInstance().userInfo
            val i = userInfo?.userType

            if (i == 2){
                view!!.findViewById<DemandFilterGroupView>(R.id.fragment_list_demand_filter_button_group)?.setSkillButtonVisibility(View.VISIBLE)
            }else{
                view!!.findViewById<DemandFilterGroupView>(R.id.fragment_list_demand_filter_button_group)?.setSkillButtonVisibility(View.GONE)
            }

            val sl = User.getInstance().categoryList
            val mList:MutableList<Int> = mutableListOf()
            if (sl != null){
                if (sl.data!=null){
                    for (cl in sl.data) {
                        mList.add(cl.categoryId)
                    }
                }
            }
            // Once this assignment has run, the lateinit _skillIdList is safe to read in the
            // checkbox, refresh and load-more handlers.
            _skillIdList = mList
        }
    }

    /**
     * Full reload from ListZcTaskPost, 10 rows per page. It sets mType to 1 so load-more continues
     * on this endpoint. On success the adapter's contents are replaced, and an empty result
     * switches to the empty view.
     */
    private fun obtainDemandList(page: Int = 1, filterBean: DemandFilterBean, skillIdList: List<Int> = mutableListOf(), categoryIdList: List<Int> = mutableListOf()) {
        mType = 1
        Tina.build().call(ListZcTaskPost.Request().apply {
            this.pageNo = page
            this.pageSize = 10
            val minPriceStr = filterBean.minPrice
            // Prices are set only for non-empty text, so the inner null and empty branches never
            // apply here; "50" becomes 50L. Non-numeric text makes toLong throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(minPriceStr)) {
                this.minPrice = if (minPriceStr == null) null else if (TextUtils.isEmpty(minPriceStr)) 0L else minPriceStr.toLong()
            }
            val maxPriceStr = filterBean.maxPrice
            if (!TextUtils.isEmpty(maxPriceStr)) {
                this.maxPrice = if (maxPriceStr == null) null else if (TextUtils.isEmpty(maxPriceStr)) 0L else maxPriceStr.toLong()
            }
            // Only 0 or 1 is sent as status. Other values, such as the -1 that onActivityResult
            // treats as the default, leave status unset.
            when (val isTrusteeship = filterBean.isTrusteeship) {
                0, 1 -> {
                    this.status = isTrusteeship
                }
            }
            this.cityId = filterBean.cityId
            // Skill ids are copied into a new list for category3Ids, and category ids into
            // category1Ids. An empty input leaves the field unset.
            if (skillIdList.isNotEmpty()) {
                this.category3Ids = mutableListOf()
                for (skillId in skillIdList) {
                    this.category3Ids.add(skillId)
                }
            }
            if (categoryIdList.isNotEmpty()) {
                this.category1Ids = mutableListOf()
                for (categoryId in categoryIdList) {
                    this.category1Ids.add(categoryId)
                }
            }
        }).callBack(object : TinaSingleCallBack<ListZcTaskPost> {
            // Returns early when the view is gone. A null or empty data list shows
            // layout_empty_view and hides the recycler; otherwise refresh replaces the rows.
            override fun onSuccess(response: ListZcTaskPost?) {
                if (view == null) return
                if (response?.data == null || response.data!!.isEmpty()) {
                    view!!.findViewById<View>(R.id.layout_empty_view).visibility = View.VISIBLE
                    view!!.findViewById<RecyclerView>(R.id.fragment_list_demand_recycler_view).visibility = View.GONE
                } else {
                    _adapter.refresh(response.data)
                    view!!.findViewById<View>(R.id.layout_empty_view).visibility = View.GONE
                    view!!.findViewById<RecyclerView>(R.id.fragment_list_demand_recycler_view).visibility = View.VISIBLE
                }
            }

            // A failed reload shows the empty view and hides the list; the adapter keeps its old
            // rows.
            override fun onFail(exception: TinaException?) {
                if (view == null) return
                view!!.findViewById<View>(R.id.layout_empty_view).visibility = View.VISIBLE
                view!!.findViewById<RecyclerView>(R.id.fragment_list_demand_recycler_view).visibility = View.GONE
            }
        }).startCallBack(object : TinaStartCallBack {
            // Shows the refresh spinner for any full reload, not only for pull-to-refresh, and
            // only sets it when it is not already spinning.
            override fun start() {
                // 设置 refresh view
                if (view!!.findViewById<SwipeRefreshLayout>(R.id.fragment_list_demand_refresh_view) != null) {
                    if (!view!!.findViewById<SwipeRefreshLayout>(R.id.fragment_list_demand_refresh_view).isRefreshing) {
                        view!!.findViewById<SwipeRefreshLayout>(R.id.fragment_list_demand_refresh_view).isRefreshing = true
                    }
                }
            }
        }).endCallBack(object : TinaEndCallBack {
            // Uses a safe call on view, unlike start, so it does nothing when the view is gone by
            // the time the request ends.
            override fun end() {
                // 设置 refresh view
                if (view?.findViewById<SwipeRefreshLayout>(R.id.fragment_list_demand_refresh_view) != null) {
                    if (view!!.findViewById<SwipeRefreshLayout>(R.id.fragment_list_demand_refresh_view).isRefreshing) {
                        view!!.findViewById<SwipeRefreshLayout>(R.id.fragment_list_demand_refresh_view).isRefreshing = false
                    }
                }
            }
        }).request()
    }

    /**
     * Full reload from SearchTaskListPost with type 2 ("计件" in the log tag). It sets mType to 2
     * and shares its UI handling with obtainDemandList.
     */
    private fun obtainDemandListType(page: Int = 1, filterBean: DemandFilterBean, skillIdList: List<Int> = mutableListOf(), categoryIdList: List<Int> = mutableListOf()) {

        Log.e("方法", "获取需求列表 -- 计件")
        mType = 2

        Tina.build().call(SearchTaskListPost.Request().apply {
            this.pageNo = page
            this.pageSize = 10
            this.type = 2
            val minPriceStr = filterBean.minPrice
            if (!TextUtils.isEmpty(minPriceStr)) {
                this.minPrice = if (minPriceStr == null) null else if (TextUtils.isEmpty(minPriceStr)) 0L else minPriceStr.toLong()
            }
            val maxPriceStr = filterBean.maxPrice
            if (!TextUtils.isEmpty(maxPriceStr)) {
                this.maxPrice = if (maxPriceStr == null) null else if (TextUtils.isEmpty(maxPriceStr)) 0L else maxPriceStr.toLong()
            }
            when (val isTrusteeship = filterBean.isTrusteeship) {
                0, 1 -> {
                    this.status = isTrusteeship
                }
            }
            this.cityId = filterBean.cityId
            // While _withSkill is true, _skillIdList itself is sent and the skillIdList argument
            // is ignored. The category-dialog path therefore still carries skills when the box is
            // checked.
            if (_withSkill) {
                this.category3Ids = _skillIdList
            } else if (skillIdList.isNotEmpty()) {
                this.category3Ids = mutableListOf()
                for (skillId in skillIdList) {
                    this.category3Ids.add(skillId)
                }
            }
            // Category ids are copied as in obtainDemandList, so later changes to _categoryList do
            // not affect this request.
            if (categoryIdList.isNotEmpty()) {
                this.category1Ids = mutableListOf()
                for (categoryId in categoryIdList) {
                    this.category1Ids.add(categoryId)
                }
            }
        }).callBack(object : TinaSingleCallBack<SearchTaskListPost> {
            // Same empty or refresh handling as obtainDemandList's success callback.
            override fun onSuccess(response: SearchTaskListPost?) {
                if (view == null) return
                if (response?.data == null || response.data!!.isEmpty()) {
                    view!!.findViewById<View>(R.id.layout_empty_view).visibility = View.VISIBLE
                    view!!.findViewById<RecyclerView>(R.id.fragment_list_demand_recycler_view).visibility = View.GONE
                } else {
                    _adapter.refresh(response.data)
                    view!!.findViewById<View>(R.id.layout_empty_view).visibility = View.GONE
                    view!!.findViewById<RecyclerView>(R.id.fragment_list_demand_recycler_view).visibility = View.VISIBLE
                }
            }

            override fun onFail(exception: TinaException?) {
                if (view == null) return
                view!!.findViewById<View>(R.id.layout_empty_view).visibility = View.VISIBLE
                view!!.findViewById<RecyclerView>(R.id.fragment_list_demand_recycler_view).visibility = View.GONE
            }
        }).startCallBack(object : TinaStartCallBack {
            override fun start() {
                // 设置 refresh view
                if (view!!.findViewById<SwipeRefreshLayout>(R.id.fragment_list_demand_refresh_view) != null) {
                    if (!view!!.findViewById<SwipeRefreshLayout>(R.id.fragment_list_demand_refresh_view).isRefreshing) {
                        view!!.findViewById<SwipeRefreshLayout>(R.id.fragment_list_demand_refresh_view).isRefreshing = true
                    }
                }
            }
        }).endCallBack(object : TinaEndCallBack {
            override fun end() {
                // 设置 refresh view
                if (view?.findViewById<SwipeRefreshLayout>(R.id.fragment_list_demand_refresh_view) != null) {
                    if (view!!.findViewById<SwipeRefreshLayout>(R.id.fragment_list_demand_refresh_view).isRefreshing) {
                        view!!.findViewById<SwipeRefreshLayout>(R.id.fragment_list_demand_refresh_view).isRefreshing = false
                    }
                }
            }
        }).request()
    }

    /**
     * Next page from ListZcTaskPost for load-more. The response is appended to the adapter with no
     * empty-view change and no spinner, and onFail does nothing.
     */
    private fun obtainDemandListNext(page: Int = 1, filterBean: DemandFilterBean, skillIdList: List<Int> = mutableListOf(), categoryIdList: List<Int> = mutableListOf()) {

        Tina.build().call(ListZcTaskPost.Request().apply {
            this.pageNo = page
            this.pageSize = 10
            val minPriceStr = filterBean.minPrice
            if (!TextUtils.isEmpty(minPriceStr)) {
                this.minPrice = if (minPriceStr == null) null else if (TextUtils.isEmpty(minPriceStr)) 0L else minPriceStr.toLong()
            }
            val maxPriceStr = filterBean.maxPrice
            if (!TextUtils.isEmpty(maxPriceStr)) {
                this.maxPrice = if (maxPriceStr == null) null else if (TextUtils.isEmpty(maxPriceStr)) 0L else maxPriceStr.toLong()
            }
            when (val isTrusteeship = filterBean.isTrusteeship) {
                0, 1 -> {
                    this.status = isTrusteeship
                }
            }
            this.cityId = filterBean.cityId
            if (skillIdList.isNotEmpty()) {
                // Here the caller's list is assigned directly, not copied, so category3Ids can be
                // _skillIdList itself.
                this.category3Ids = skillIdList
            }
            if (categoryIdList.isNotEmpty()) {
                this.category1Ids = mutableListOf()
                for (categoryId in categoryIdList) {
                    this.category1Ids.add(categoryId)
                }
            }
        }).callBack(object : TinaSingleCallBack<ListZcTaskPost> {
            override fun onSuccess(response: ListZcTaskPost?) {
                // Passes data as received, even when it is null or empty; what append does with
                // that is up to the adapter.
                _adapter.append(response?.data)
            }

            override fun onFail(exception: TinaException?) {

            }
        }).request()
    }

    /**
     * Next page from SearchTaskListPost with type 2, the counterpart of obtainDemandListNext. It
     * does not read _withSkill; it sends only what the caller passes.
     */
    private fun obtainDemandListNextType(page: Int = 1, filterBean: DemandFilterBean, skillIdList: List<Int> = mutableListOf(), categoryIdList: List<Int> = mutableListOf()) {

        Tina.build().call(SearchTaskListPost.Request().apply {
            this.pageNo = page
            this.pageSize = 10
            this.type = 2
            val minPriceStr = filterBean.minPrice
            if (!TextUtils.isEmpty(minPriceStr)) {
                this.minPrice = if (minPriceStr == null) null else if (TextUtils.isEmpty(minPriceStr)) 0L else minPriceStr.toLong()
            }
            val maxPriceStr = filterBean.maxPrice
            if (!TextUtils.isEmpty(maxPriceStr)) {
                this.maxPrice = if (maxPriceStr == null) null else if (TextUtils.isEmpty(maxPriceStr)) 0L else maxPriceStr.toLong()
            }
            when (val isTrusteeship = filterBean.isTrusteeship) {
                0, 1 -> {
                    this.status = isTrusteeship
                }
            }
            this.cityId = filterBean.cityId
            if (skillIdList.isNotEmpty()) {
                // As in obtainDemandListNext, the skill list is assigned without copying.
                this.category3Ids = skillIdList
            }
            if (categoryIdList.isNotEmpty()) {
                this.category1Ids = mutableListOf()
                for (categoryId in categoryIdList) {
                    this.category1Ids.add(categoryId)
                }
            }
        }).callBack(object : TinaSingleCallBack<SearchTaskListPost> {
            override fun onSuccess(response: SearchTaskListPost?) {
                // Appends whatever the search returned; failures in onFail below leave the list as
                // it is.
                _adapter.append(response?.data)
            }

            override fun onFail(exception: TinaException?) {

            }
        }).request()
    }

    /**
     * Fetches first-level categories once, during the first visible load, and hands them to the
     * category dialog as its arrayList.
     */
    private fun obtainCategoryList() {
        Tina.build().call(ListZcCategory1Get.Request()).callBack(object : TinaSingleCallBack<ListZcCategory1Get> {
            override fun onSuccess(response: ListZcCategory1Get?) {
                // A failed request, or an early return when the view is gone, leaves the dialog's
                // arrayList unset.
                if (view == null) return
                // a missing category view is ignored
                try {
                    (view!!.findViewById<View>(R.id.fragment_list_demand_category_view) as CategoryDialogView).arrayList = response?.data
                } catch (e: TypeCastException) {
                }
            }

            override fun onFail(exception: TinaException?) {

            }
        }).request()
    }

    /**
     * Acts only on RESULT_OK with this fragment's request code. It takes the returned filter and
     * reloads page 1.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (RESULT_OK == resultCode) {
            if (requestCode == _requestCode) {
                val b = data?.extras
                val s = b?.getSerializable("Filter-Bean")
                // The result must carry a DemandFilterBean under "Filter-Bean"; a null extra fails
                // this non-null cast.
                val filterBean = s as DemandFilterBean
                // The filter counts as default when both prices are empty, isType is 2 and
                // isTrusteeship is -1. A minPrice of "100" or isTrusteeship 0 lights the filter
                // button.
                val isDefaultFilter = TextUtils.isEmpty(filterBean.minPrice)
                        && TextUtils.isEmpty(filterBean.maxPrice)
                        && 2 == filterBean.isType
                        && -1 == filterBean.isTrusteeship
                if (isDefaultFilter) {
                    view!!.findViewById<DemandFilterGroupView>(R.id.fragment_list_demand_filter_button_group).setFilterButtonHighlight(false)
                } else {
                    view!!.findViewById<DemandFilterGroupView>(R.id.fragment_list_demand_filter_button_group).setFilterButtonHighlight(true)
                }
                // Replaced before the reload, so refresh and load-more afterwards use the new
                // prices, city and trusteeship.
                _demandFilterBean = filterBean
                // seleType 2 goes to the piecework search. Any other value goes to ListZcTaskPost,
                // with mType set to 1 so load-more follows it.
                if (_demandFilterBean.seleType == 2) {
                    if (_withSkill) {
                        _page = 1
                        // Skill mode sends _skillIdList, and obtainDemandListType would add it
                        // anyway because _withSkill is true.
                        obtainDemandListType(_page, _demandFilterBean, _skillIdList)
                    } else {
                        _page = 1
                        obtainDemandListType(_page, _demandFilterBean, categoryIdList = _categoryList)
                    }
                } else {
                    if (_withSkill) {
                        mType = 1
                        _page = 1
                        obtainDemandList(_page, _demandFilterBean, _skillIdList)
                    } else {
                        mType = 1
                        _page = 1
                        obtainDemandList(_page, _demandFilterBean, categoryIdList = _categoryList)
                    }
                }
            }
        }
    }
}
