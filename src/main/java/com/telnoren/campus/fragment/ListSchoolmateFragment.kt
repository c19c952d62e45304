/*
 * Shows a paged list of same-school demands of one list type at a time, and reloads it when
 * pull-to-refresh, the category panel, the skill checkbox, the filter screen or a user-info event
 * asks. Each first-page request goes through obtainSchoolmateList (type 1) or
 * obtainSchoolmateListType (type 2), which records the type in mType, hands results to the
 * adapter's refresh and drives the refresh spinner; load-more then calls a Next variant that
 * appends. The filter bean, the category ids, the skill ids, _withSkill and _page are state that
 * every request path reads, so each handler updates them before it sends. Skill ids come from
 * User's category list, which is read again on each visibility change and on
 * CategoryListChangeEvent, and EventBus registration spans onCreate to onDestroy.
 */
package com.telnoren.campus.fragment

import android.app.Activity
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
import android.widget.FrameLayout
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
import com.telnoren.campus.task.listZcSameSchoolTask.ListZcSameSchoolTaskPost
import com.telnoren.campus.view.CategoryDialogView
import com.telnoren.campus.view.DemandFilterGroupView

import java.util.ArrayList

import kotlin.TypeCastException

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ListSchoolmateFragment : Fragment() {

    /**
     * Built in onViewCreated with an empty list; first pages go through refresh and later pages
     * through append.
     */
    private lateinit var _adapter: ListDemandAdapter
    /**
     * Set the first time the fragment becomes visible, so the category fetch and the first page
     * load run once per instance, not on every tab switch.
     */
    private var _lock: Boolean = false
    /**
     * Replaced, never mutated, with the categoryId of each entry of User's category list. It is
     * lateinit, so setUserVisibleHint(true) or a CategoryListChangeEvent must set it before any
     * path with _withSkill true reads it, or the read throws UninitializedPropertyAccessException.
     */
    private lateinit var _skillIdList: List<Int>
    /**
     * Mirrors the skill checkbox; when true, requests send _skillIdList as category3Ids instead of
     * sending _categoryList as category1Ids.
     */
    private var _withSkill = false
    /**
     * Category panel; the category button shows or hides it, and it is hidden whenever the skill
     * checkbox changes.
     */
    var mCategoryView: CategoryDialogView? = null
    /**
     * 1 or 2: the type sent by the last first-page request. It starts at 2 to match the initial
     * load in setUserVisibleHint.
     */
    private var mType = 2
    /**
     * Current filter, replaced whole by the bean FilterActivity returns; isType picks the list on
     * pull-to-refresh and reset, seleType picks it on filter results.
     */
    private var _demandFilterBean = DemandFilterBean()
    /**
     * Page last requested; every first-page path sets it to 1 and load-more pre-increments it.
     */
    private var _page = 1
    /**
     * Ties the startActivityForResult call for FilterActivity to its result in onActivityResult.
     */
    private val _requestCode = 3000
    /**
     * Level-one category ids chosen in the panel; cleared on reset and when skill is turned on.
     */
    private var _categoryList: MutableList<Int> = ArrayList()
    /**
     * True until the first onViewCreated, so the skill button setup there runs once per fragment
     * instance.
     */
    private var one: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so both @Subscribe handlers are active
        // for the fragment's whole life.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_list_schoolmate, container, false)
        mCategoryView = view.findViewById(R.id.fragment_list_schoolmate_category_view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //高级中小标记
        if (one) {
            one = false
            val user = User.getInstance()
            // Only user type 2 gets the skill button, and its filter is switched to isType 2; any
            // other type, or no user info, hides the button and leaves the bean unchanged.
            if (user.getUserInfo() != null && user.getUserInfo()!!.userType == 2) {
                val filter = getView()!!.findViewById<DemandFilterGroupView>(R.id.fragment_list_demand_filter_button_group)
                filter?.setSkillButtonVisibility(View.VISIBLE)
                _demandFilterBean.isType = 2
            } else {
                val filter = getView()!!.findViewById<DemandFilterGroupView>(R.id.fragment_list_demand_filter_button_group)
                filter?.setSkillButtonVisibility(View.GONE)
            }
        }
        //初始化recyclerView
        val recyclerView = getView()!!.findViewById<RecyclerView>(R.id.fragment_list_schoolmate_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        _adapter = ListDemandAdapter(
            recyclerView.context, ArrayList(), getView()!!.findViewById(R.id.fragment_list_schoolmate_recycler_view)
        )
        // Load-more picks the request by mType, which each first-page request sets to its own list
        // type, so appended pages follow the list on screen. _page is raised before the call, so
        // with pageSize 10 the first load-more asks for pageNo 2, the second block of ten.
        _adapter.setOnLoadMoreListener {
            if (mType == 1) {
                if (_withSkill) {
                    obtainSchoolmateListNext(++_page, _demandFilterBean, _skillIdList)
                } else {
                    obtainSchoolmateListNext(++_page, _demandFilterBean, categoryIdList = _categoryList)
                }
            } else if (mType == 2) {
                if (_withSkill) {
                    obtainSchoolmateListNextType(++_page, _demandFilterBean, _skillIdList)
                } else {
                    obtainSchoolmateListNextType(++_page, _demandFilterBean, categoryIdList = _categoryList)
                }
            }
        }
        recyclerView.adapter = _adapter
        //初始化下拉刷新
        val refreshLayout = getView()!!.findViewById<SwipeRefreshLayout>(R.id.fragment_list_schoolmate_refresh_view)
        refreshLayout.setColorSchemeColors(refreshLayout.resources.getColor(R.color.lib_campus_framework_colorAccent))
        // Pull-to-refresh picks the list by _demandFilterBean.isType rather than by mType: 1 gives
        // the type 1 list, anything else type 2. It picks the id list by _withSkill, and both
        // paths restart at page 1.
        refreshLayout.setOnRefreshListener {
            if (_withSkill) {
                if (_demandFilterBean.isType == 1) {
                    _page = 1
                    obtainSchoolmateList(_page= 1, filterBean = _demandFilterBean, skillIdList = _skillIdList)
                } else {
                    _page = 1
                    obtainSchoolmateListType(_page = 1, filterBean = _demandFilterBean, skillIdList = _skillIdList)
                }
            } else {
                if (_demandFilterBean.isType == 1) {
                    _page = 1
                    obtainSchoolmateList(_page= 1, filterBean = _demandFilterBean, categoryIdList = _categoryList)
                } else {
                    _page = 1
                    obtainSchoolmateListType(_page = 1, filterBean = _demandFilterBean, categoryIdList = _categoryList)
                }
            }
        }
        // Called by the category panel with the button pressed and the selected categories. The
        // label shows the first selected name highlighted, or goes back to the all-categories text
        // when nothing is selected.
        mCategoryView?.setOnButtonClickListener { type, categoryList ->
            if (categoryList != null && categoryList.isNotEmpty()) {
                getView()!!.findViewById<DemandFilterGroupView>(R.id.fragment_list_demand_filter_button_group).setCategoryViewHighlight(categoryList.get(0).name,true)
            } else {
                getView()!!.findViewById<DemandFilterGroupView>(R.id.fragment_list_demand_filter_button_group).setCategoryViewHighlight("全部分类", false)
            }
            when (type) {
                CategoryDialogView.BUTTON_SURE -> {
                    // Unchecking the box here runs checkListener, which sets _withSkill to false.
                    getView()!!.findViewById<DemandFilterGroupView>(R.id.fragment_list_demand_filter_button_group).setCheckBoxViewHighlight(false)
                    _categoryList.clear()
                    if (categoryList != null) {
                        for (data in categoryList) {
                            _categoryList.add(data.id)
                        }
                    }
                    _page = 1
                    // Confirming always loads the type 1 list whatever isType holds, so mType
                    // becomes 1 and load-more follows it. Only the id of each selected category is
                    // kept in _categoryList.
                    obtainSchoolmateList(_page = 1, filterBean = _demandFilterBean, categoryIdList = _categoryList)

                }
                CategoryDialogView.BUTTON_RESET -> {
                    getView()!!.findViewById<DemandFilterGroupView>(R.id.fragment_list_demand_filter_button_group).setCheckBoxViewHighlight(false)
                    _categoryList.clear()
                    // Reset sends no category ids and picks the list by isType: 2 gives the type 2
                    // list, any other value type 1.
                    if (_demandFilterBean.isType == 2) {
                        _page = 1
                        obtainSchoolmateListType(_page = 1, filterBean = _demandFilterBean )
                    } else {
                        _page = 1
                        obtainSchoolmateList(_page = 1, filterBean = _demandFilterBean )
                    }
                }
            }
        }
        //初始化按钮
        (getView()!!.findViewById(R.id.fragment_list_demand_filter_button_group) as DemandFilterGroupView).checkListener = { _, isSelected ->
            _withSkill = isSelected
            if (mCategoryView != null && mCategoryView!!.isShown()) mCategoryView!!.setVisibility(View.GONE)
            when (isSelected) {
                // The listener first hides an open category panel. Both branches keep the current
                // list type through mType and restart at page 1; turning skill on sends
                // _skillIdList, turning it off sends no id list.
                true -> {
                    // Turning skill on resets the category panel, the label and _categoryList, so
                    // no earlier ids are used once skill is off.
                    getView()!!.findViewById<DemandFilterGroupView>(R.id.fragment_list_demand_filter_button_group).setCategoryViewHighlight("全部分类", false)
                    mCategoryView?.resetCategoryView()
                    _categoryList.clear()
                    if (mType == 2) {
                        _page = 1
                        obtainSchoolmateListType(_page = 1, filterBean = _demandFilterBean, skillIdList = _skillIdList)
                    } else {
                        _page = 1
                        obtainSchoolmateList(_page= 1, filterBean = _demandFilterBean, skillIdList = _skillIdList)
                    }
                }
                else -> {
                    // Skill off: no skill ids and no category ids are passed.
                    if (mType == 2) {
                        _page = 1
                        obtainSchoolmateListType(_page = 1, filterBean = _demandFilterBean)
                    } else {
                        _page = 1
                        obtainSchoolmateList(_page= 1, filterBean = _demandFilterBean)
                    }
                }
            }
        }
        (getView()!!.findViewById(R.id.fragment_list_demand_filter_button_group) as DemandFilterGroupView).categoryListener = {
            if (mCategoryView != null && mCategoryView!!.isShown()) {
                // Toggles the panel; a tap while it is shown hides it.
                mCategoryView!!.setVisibility(View.GONE)
            } else {
                mCategoryView!!.setVisibility(View.VISIBLE)
            }
        }
        (getView()!!.findViewById(R.id.fragment_list_demand_filter_button_group) as DemandFilterGroupView).filterListener = {
            val intent = Intent(context, FilterActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("Filter-Bean", _demandFilterBean)
            bundle.putInt("Type", 2)
            intent.putExtras(bundle)
            startActivityForResult(intent, _requestCode)
        }
    }

    /**
     * Pairs with the register call in onCreate.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onEvent(e: UserInfoChangeEvent?) {
        // A null event is ignored. Missing user info counts as user type 1, which hides the skill
        // button. The school header is then refreshed and page 1 of the type 2 list is reloaded
        // with the current filter but no skill or category ids.
        if (e != null) {
            //高级中小标记
            val userInfo = User.getInstance().getUserInfo()
            val _userType = userInfo?.userType ?: 1
            if (2 == _userType) {
                (getView()!!.findViewById(R.id.fragment_list_demand_filter_button_group) as DemandFilterGroupView?)?.setSkillButtonVisibility(
                        View.VISIBLE)
            } else {
                (getView()!!.findViewById(R.id.fragment_list_demand_filter_button_group) as DemandFilterGroupView?)?.setSkillButtonVisibility(
                        View.GONE)
            }
            refreshSchool()
            _page = 1
            obtainSchoolmateListType(_page = 1, filterBean = _demandFilterBean )
        }
    }

    @Subscribe
    fun onEvent(e: CategoryListChangeEvent?) {
        // Rebuilds the skill ids from User's category list. A missing list or missing data yields
        // an empty list, and the request builders treat that as no skill filter.
        if (e != null) {
            //分类列表更新
            val categoryList = User.getInstance().getCategoryList()
            val skillList = ArrayList<Int>()
            if (categoryList?.data != null) {
                for (data in categoryList?.data!!) {
                    skillList.add(data.categoryId)
                }
            }
            _skillIdList = skillList
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // First visible time: fetch the level-one categories for the panel and load page 1 of the
        // type 2 list. _lock is set first, so this block runs only once.
        if (isVisibleToUser && !_lock) {
            //初始化数据
            _lock = true
            obtainCategoryList()
            _page = 1
            obtainSchoolmateListType(_page = 1, filterBean = _demandFilterBean)
        }
        // On every switch to visible, the skill button and _skillIdList are refreshed from User,
        // the same steps the two event handlers take, so changes made while the fragment was
        // hidden show up.
        if (isVisibleToUser) {
            //高级中小标记
            val userInfo = User.getInstance().getUserInfo()
            val _userType = userInfo?.userType ?: 1
            if (2 == _userType) {
                (getView()!!.findViewById(R.id.fragment_list_demand_filter_button_group) as DemandFilterGroupView?)?.setSkillButtonVisibility(
                        View.VISIBLE)
            } else {
                (getView()!!.findViewById(R.id.fragment_list_demand_filter_button_group) as DemandFilterGroupView?)?.setSkillButtonVisibility(
                        View.GONE)
            }
            //分类技能列表更新
            val categoryList = User.getInstance().getCategoryList()
            val skillList = ArrayList<Int>()
            if (categoryList?.data != null) {
                for (data in categoryList?.data!!) {
                    skillList.add(data.categoryId)
                }
            }
            _skillIdList = skillList
        }
    }

    /**
     * A non-empty school name fills the header and shows it. A null or empty name hides the
     * header, since TextUtils.isEmpty is true for both.
     */
    private fun refreshSchool() { //刷新学校信息
        val userInfo = User.getInstance().getUserInfo()
        var schoolName = userInfo?.schoolName
        if (!TextUtils.isEmpty(schoolName)) {
            val schoolView = getView()!!.findViewById<TextView>(R.id.fragment_list_demand_school_view)
            schoolView.text = schoolName
            val schoolLayout = getView()!!.findViewById<FrameLayout>(R.id.fragment_list_demand_school_layout)
            schoolLayout.visibility = View.VISIBLE
        } else {
            val schoolLayout = getView()!!.findViewById<FrameLayout>(R.id.fragment_list_demand_school_layout)
            schoolLayout.visibility = View.GONE
        }
    }

    /**
     * Loads the first page of the type 1 list. The request carries page size 10, the user's
     * schoolId (0 if there is no user info), optional price bounds, a status when isTrusteeship is
     * 0 or 1, and whichever id list is non-empty. Both lists default to empty, and callers in this
     * class pass at most one.
     */
    private fun obtainSchoolmateList(
        _page: Int, filterBean: DemandFilterBean,
        skillIdList: List<Int> = ArrayList(), categoryIdList: List<Int> = ArrayList()
    ) { //获取同学需求列表
        // Recorded before the request is built, so load-more follows this list type.
        mType = 1
        Tina.build()
            .call(ListZcSameSchoolTaskPost.Request().apply {
                pageNo = _page
                pageSize = 10
                val userInfo = User.getInstance().getUserInfo()
                schoolId = userInfo?.schoolId ?: 0
                type = 1
                var str = filterBean.minPrice
                // Price text is parsed only when it is non-empty. TextUtils.isEmpty is true for
                // null, so inside the branch str is non-null and the else arms are not reached.
                // Example: minPrice "50" sends 50, while "" or null leaves minPrice unset. Text
                // that is not a whole number makes toLong throw NumberFormatException.
                if (!TextUtils.isEmpty(str)) minPrice = if (str != null) {
                    if (!TextUtils.isEmpty(str)) str.toLong() else 0
                } else {
                    null
                }
                str = filterBean.maxPrice
                if (!TextUtils.isEmpty(str)) maxPrice = if (str != null) {
                    if (!TextUtils.isEmpty(str)) str.toLong() else 0
                } else {
                    null
                }
                // Only 0 and 1 are copied to status. Any other value, such as -1, which
                // onActivityResult treats as unset, sends no status.
                when (val isType = filterBean.isTrusteeship) {
                    0, 1 -> status = isType
                }
                // Skill ids are passed as the same list as category3Ids. Category ids are copied
                // one by one into a new list as category1Ids, so clearing _categoryList later does
                // not change a request already built.
                if (skillIdList.isNotEmpty()) category3Ids = skillIdList
                if (categoryIdList.isNotEmpty()) {
                    category1Ids = ArrayList()
                    for (data in categoryIdList) {
                        category1Ids.add(data)
                    }
                }
            }).callBack(object : TinaSingleCallBack<ListZcSameSchoolTaskPost> {
                override fun onSuccess(t: ListZcSameSchoolTaskPost?) {
                    // The reply can arrive after the view is destroyed; returning on a null view
                    // keeps the getView()!! calls below from running.
                    if (getView() == null) return
                    // A non-empty page replaces the adapter content and shows the list. A null or
                    // empty reply, like a failure, shows the empty view instead.
                    if (t?.data != null && t.data.isNotEmpty()) {
                        _adapter.refresh(t.data)
                        (getView()!!.findViewById(R.id.fragment_list_schoolmate_recycler_view) as RecyclerView?)?.visibility = View.VISIBLE
                        (getView()!!.findViewById(R.id.layout_empty_view) as View?)?.visibility = View.GONE
                    } else {
                        (getView()!!.findViewById(R.id.fragment_list_schoolmate_recycler_view) as RecyclerView?)?.visibility = View.GONE
                        (getView()!!.findViewById(R.id.layout_empty_view) as View?)?.visibility = View.VISIBLE
                    }
                }

                override fun onFail(e: TinaException?) {
                    if (getView() == null) return
                    (getView()!!.findViewById(R.id.fragment_list_schoolmate_recycler_view) as RecyclerView?)?.visibility = View.GONE
                    (getView()!!.findViewById(R.id.layout_empty_view) as View?)?.visibility = View.VISIBLE

                }
            }).startCallBack(object : TinaStartCallBack {
                // Turns the spinner on for requests that pull-to-refresh did not start; the check
                // leaves a running pull gesture alone.
                override fun start() {
                    val refreshLayout = getView()!! .findViewById<SwipeRefreshLayout>(R.id.fragment_list_schoolmate_refresh_view)
                    if (!refreshLayout.isRefreshing) {
                        refreshLayout.isRefreshing = true
                    }
                }
            }).endCallBack(object : TinaEndCallBack {
                // Stops the spinner after success and after failure.
                override fun end() {
                    if (getView() == null) return
                    val refreshLayout = getView()!! .findViewById<SwipeRefreshLayout>(R.id.fragment_list_schoolmate_refresh_view)
                    if (refreshLayout.isRefreshing) {
                        refreshLayout.isRefreshing = false
                    }
                }
            }).request()
    }

    /**
     * Same as obtainSchoolmateList, except that it sends and records type 2.
     */
    private fun obtainSchoolmateListType(
        _page: Int, filterBean: DemandFilterBean,
        skillIdList: List<Int> = ArrayList(), categoryIdList: List<Int> = ArrayList()
    ) { //获取同学需求列表
        mType = 2
        Tina.build()
            .call(ListZcSameSchoolTaskPost.Request().apply {
                pageNo = _page
                pageSize = 10
                val userInfo = User.getInstance().getUserInfo()
                schoolId = userInfo?.schoolId ?: 0
                type = 2
                var str = filterBean.minPrice
                if (!TextUtils.isEmpty(str)) minPrice = if (str != null) {
                    if (!TextUtils.isEmpty(str)) str.toLong() else 0
                } else {
                    null
                }
                str = filterBean.maxPrice
                if (!TextUtils.isEmpty(str)) maxPrice = if (str != null) {
                    if (!TextUtils.isEmpty(str)) str.toLong() else 0
                } else {
                    null
                }
                when (val isType = filterBean.isTrusteeship) {
                    0, 1 -> status = isType
                }
                if (skillIdList.isNotEmpty()) category3Ids = skillIdList
                if (categoryIdList.isNotEmpty()) {
                    category1Ids = ArrayList()
                    for (data in categoryIdList) {
                        category1Ids.add(data)
                    }
                }
            }).callBack(object : TinaSingleCallBack<ListZcSameSchoolTaskPost> {
                override fun onSuccess(t: ListZcSameSchoolTaskPost?) {
                    if (getView() == null) return
                    if (t?.data != null && t.data.isNotEmpty()) {
                        _adapter.refresh(t.data)
                        (getView()!!.findViewById(R.id.fragment_list_schoolmate_recycler_view) as RecyclerView?)?.visibility = View.VISIBLE
                        (getView()!!.findViewById(R.id.layout_empty_view) as View?)?.visibility = View.GONE
                    } else {
                        (getView()!!.findViewById(R.id.fragment_list_schoolmate_recycler_view) as RecyclerView?)?.visibility = View.GONE
                        (getView()!!.findViewById(R.id.layout_empty_view) as View?)?.visibility = View.VISIBLE
                    }
                }

                override fun onFail(e: TinaException?) {
                    if (getView() == null) return
                    (getView()!!.findViewById(R.id.fragment_list_schoolmate_recycler_view) as RecyclerView?)?.visibility = View.GONE
                    (getView()!!.findViewById(R.id.layout_empty_view) as View?)?.visibility = View.VISIBLE

                }
            }).startCallBack(object : TinaStartCallBack {
                override fun start() {
                    val refreshLayout = getView()!! .findViewById<SwipeRefreshLayout>(R.id.fragment_list_schoolmate_refresh_view)
                    if (!refreshLayout.isRefreshing) {
                        refreshLayout.isRefreshing = true
                    }
                }
            }).endCallBack(object : TinaEndCallBack {
                override fun end() {
                    if (getView() == null) return
                    val refreshLayout = getView()!! .findViewById<SwipeRefreshLayout>(R.id.fragment_list_schoolmate_refresh_view)
                    if (refreshLayout.isRefreshing) {
                        refreshLayout.isRefreshing = false
                    }
                }
            }).request()
    }

    /**
     * Fetches one more page with the same filter and ids and appends it. It sets no type on the
     * request and changes neither mType nor the spinner.
     */
    private fun obtainSchoolmateListNext(
        _page: Int, filterBean: DemandFilterBean,
        skillIdList: List<Int> = ArrayList(), categoryIdList: List<Int> = ArrayList()
    ) { //获取同学需求列表(下一页)
        Tina.build()
                .call(ListZcSameSchoolTaskPost.Request().apply {
                    pageNo = _page
                    pageSize = 10
                    val userInfo = User.getInstance().getUserInfo()
                    schoolId = userInfo?.schoolId ?: 0
                    var str = filterBean.minPrice
                    if (!TextUtils.isEmpty(str)) minPrice = if (str != null) {
                        if (!TextUtils.isEmpty(str)) str.toLong() else 0
                    } else {
                        null
                    }
                    str = filterBean.maxPrice
                    if (!TextUtils.isEmpty(str)) maxPrice = if (str != null) {
                        if (!TextUtils.isEmpty(str)) str.toLong() else 0
                    } else {
                        null
                    }
                    when (val isType = filterBean.isTrusteeship) {
                        0, 1 -> status = isType
                    }
                    if (skillIdList.isNotEmpty()) category3Ids = skillIdList
                    if (categoryIdList.isNotEmpty()) {
                        category1Ids = ArrayList()
                        for (data in categoryIdList) {
                            category1Ids.add(data)
                        }
                    }
                }).callBack(object : TinaSingleCallBack<ListZcSameSchoolTaskPost> {
                    override fun onSuccess(t: ListZcSameSchoolTaskPost?) {
                        _adapter.append(t?.data)
                    }

                    // Failures are ignored, so the list keeps the items it already shows.
                    override fun onFail(e: TinaException?) {
                    }
                })
                .request()
    }

    /**
     * Load-more counterpart of obtainSchoolmateListType: it sends type 2 and appends the reply.
     */
    private fun obtainSchoolmateListNextType(
        _page: Int, filterBean: DemandFilterBean,
        skillIdList: List<Int> = ArrayList(), categoryIdList: List<Int> = ArrayList()
    ) { //获取同学需求列表(下一页)
        Tina.build()
            .call(ListZcSameSchoolTaskPost.Request().apply {
                pageNo = _page
                pageSize = 10
                val userInfo = User.getInstance().getUserInfo()
                schoolId = userInfo?.schoolId ?: 0
                type = 2
                var str = filterBean.minPrice
                if (!TextUtils.isEmpty(str)) minPrice = if (str != null) {
                    if (!TextUtils.isEmpty(str)) str.toLong() else 0
                } else {
                    null
                }
                str = filterBean.maxPrice
                if (!TextUtils.isEmpty(str)) maxPrice = if (str != null) {
                    if (!TextUtils.isEmpty(str)) str.toLong() else 0
                } else {
                    null
                }
                when (val isType = filterBean.isTrusteeship) {
                    0, 1 -> status = isType
                }
                if (skillIdList.isNotEmpty()) category3Ids = skillIdList
                if (categoryIdList.isNotEmpty()) {
                    category1Ids = ArrayList()
                    for (data in categoryIdList) {
                        category1Ids.add(data)
                    }
                }
            }).callBack(object : TinaSingleCallBack<ListZcSameSchoolTaskPost> {
                override fun onSuccess(t: ListZcSameSchoolTaskPost?) {
                    _adapter.append(t?.data)
                }

                override fun onFail(e: TinaException?) {
                }
            })
            .request()
    }

    /**
     * Fills the category panel with the level-one categories; it is called only from the first
     * switch to visible.
     */
    private fun obtainCategoryList() { //获取分类列表
        Tina.build()
                .call(ListZcCategory1Get.Request())
                .callBack(object : TinaSingleCallBack<ListZcCategory1Get> {
                    // t?.data may be null and is stored as it is; onFail does nothing, so after a
                    // failure the panel's list stays as it was.
                    override fun onSuccess(t: ListZcCategory1Get?) {
                        try {
                            (mCategoryView as CategoryDialogView).arrayList = t?.data
                        } catch (e: TypeCastException) {
                        }
                    }

                    override fun onFail(e: TinaException?) {
                    }
                })
                .request()
    }

    /**
     * Handles the result of FilterActivity, which the filter button starts with the current bean
     * and Type 2.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode && requestCode == _requestCode) {
            val bundle = data?.getExtras()
            val filterBean = bundle?.getSerializable("Filter-Bean") as DemandFilterBean

            // The filter button is highlighted when any field differs from its resting value: a
            // non-empty min or max price, an isTrusteeship other than -1, or an isType other than
            // 2. Example: "", "", -1 and 2 give no highlight, while setting maxPrice to "100"
            // turns it on.
            if (!TextUtils.isEmpty(filterBean.minPrice) ||
                !TextUtils.isEmpty(filterBean.maxPrice) ||
                -1 != filterBean.isTrusteeship || 2 !=
                filterBean.isType) {
                (getView()!!.findViewById(
                    R.id.fragment_list_demand_filter_button_group) as DemandFilterGroupView).setFilterButtonHighlight(
                    true)
            } else {
                (getView()!!.findViewById(
                    R.id.fragment_list_demand_filter_button_group) as DemandFilterGroupView).setFilterButtonHighlight(
                    false)
            }
            // The returned bean replaces the current one, so refresh, reset and load-more use it
            // from now on. seleType then picks the list: 2 gives type 2 and any other value type
            // 1, each sent with skill or category ids according to _withSkill.
            _demandFilterBean = filterBean
            if (_demandFilterBean.seleType == 2) {
                if (_withSkill) {
                    _page = 1
                    obtainSchoolmateListType(_page= 1, filterBean = _demandFilterBean, skillIdList = _skillIdList)
                } else {
                    _page = 1
                    obtainSchoolmateListType(_page = 1, filterBean = _demandFilterBean, categoryIdList = _categoryList)
                }
                // The method called above has already set mType to this same value.
                mType = 2
            } else {
                if (_withSkill) {
                    _page = 1
                    obtainSchoolmateList(_page= 1, filterBean = _demandFilterBean, skillIdList = _skillIdList)
                } else {
                    _page = 1
                    obtainSchoolmateList(_page= 1, filterBean = _demandFilterBean, categoryIdList = _categoryList)
                }
                mType = 1
            }
        }
    }
}
