/*
 * Lets the user edit a demand filter that arrives under "Filter-Bean" and hands it back to the
 * caller. onCreate reads the bean and loads its values into the status and type radio buttons, the
 * city label and the price fields. It then wires listeners that write choices back into that same
 * bean, held in _demandFilterBean. A location lookup, the city picker (request 1000) and the
 * status radio group all change the bean, and cityChosen stops the location result from replacing
 * a city that was passed in or picked. Confirm returns the bean with RESULT_OK; back returns it
 * with RESULT_CANCELED.
 */
package com.telnoren.campus.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Button
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.telnoren.campus.R
import com.telnoren.campus.acount.bean.CityInfo
import com.telnoren.campus.bean.DemandFilterBean
import com.telnoren.campus.framework.ActivityDelegate
import com.telnoren.campus.framework.user.User
import com.telnoren.campus.framework.utils.Location
import com.telnoren.campus.framework.view.ToolbarView
import com.telnoren.campus.framework.view.inner.OnToolbarItemClickListener
import org.jetbrains.anko.toast

/**
 * 需求筛选页面
 */
@Route(path = "/index/filter")
class FilterActivity : ActivityDelegate() {

    /**
     * Holds the very object read from the intent. Every listener edits it in place, and both exits
     * send it back.
     */
    private lateinit var _demandFilterBean: DemandFilterBean

    /*
    * 任务类型筛选条件
    * */
    var mType = 2

    /*
    * 城市已传入或已选择
    * */
    private var cityChosen = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter)
        // Button two stands for type 2 and button three for type 1, as in initData. These click
        // listeners run only on user taps, not on setChecked, so mType stays 2 until a tap or
        // until confirm recomputes it.
        findViewById<RadioButton>(R.id.activity_filter_type_button_two).setOnClickListener { mType = 2 }
        findViewById<RadioButton>(R.id.activity_filter_type_button_three).setOnClickListener { mType = 1 }
        val bundle = intent.extras
        // The cast has no null check, so the starting intent must carry "Filter-Bean" in its
        // extras.
        val demandFilterBean: DemandFilterBean = bundle.getSerializable("Filter-Bean") as DemandFilterBean
        initData(demandFilterBean)
        this._demandFilterBean = demandFilterBean
        // A non-empty cityName counts as already chosen, so the location callback returns without
        // changing anything.
        cityChosen = !TextUtils.isEmpty(demandFilterBean.cityName)
        // A Type extra of 0, or no Type extra at all, shows the city row. 1 and 2 hide it, and any
        // other value leaves the layout's own visibility.
        when (intent.getIntExtra("Type", 0)) {
            0 -> findViewById<LinearLayout>(R.id.activity_filter_city_name_layout).visibility = View.VISIBLE
            1 -> findViewById<LinearLayout>(R.id.activity_filter_city_name_layout).visibility = View.GONE
            2 -> findViewById<LinearLayout>(R.id.activity_filter_city_name_layout).visibility = View.GONE
        }

        findViewById<ToolbarView>(R.id.activity_filter_tool_bar).setTitle("筛选")
        findViewById<ToolbarView>(R.id.activity_filter_tool_bar).setNavigationViewClickListener(object : OnToolbarItemClickListener {
            override fun onClick() {
                onBackPressed()
            }
        })

        // Without a city passed in, this replaces the name initData showed from the bean until the
        // location arrives, but leaves the bean's cityName unchanged.
        if (!cityChosen) {
            findViewById<TextView>(R.id.activity_filter_city_name).text = User.getInstance().userInfo?.cityName ?: ""
        }
        // This must run after _demandFilterBean is assigned, because the radio group listener it
        // registers writes into that lateinit field.
        initView()
        //开启定位
        val location = Location(this)
        // Both branches reset cityId to 0, so a located city is carried by name only. An empty
        // name falls back to "全国". A city passed in or picked is kept.
        location.setCallback { locationInfoBean, errorMsg ->
            if (cityChosen) return@setCallback
            // A failed lookup gives a null bean, so cityName is null, TextUtils.isEmpty is true,
            // and the 全国 branch runs.
            val cityName = locationInfoBean?.cityName
            if (!TextUtils.isEmpty(cityName)) {
                findViewById<TextView>(R.id.activity_filter_city_name).text = cityName
                this._demandFilterBean.cityName = cityName
                this._demandFilterBean.cityId = 0
            } else {
                findViewById<TextView>(R.id.activity_filter_city_name).text = "全国"
                this._demandFilterBean.cityName = "全国"
                this._demandFilterBean.cityId = 0
            }
        }

        findViewById<Button>(R.id.activity_filter_sure_button).setOnClickListener {
            var minPrice = findViewById<EditText>(R.id.activity_filter_min_price_edit_view).text.toString()//最小金额
            var maxPrice = findViewById<EditText>(R.id.activity_filter_max_price_edit_view).text.toString()//最大金额
            // If either price is empty, the range is not compared. For example, min "500" with an
            // empty max is saved as it is.
            if (TextUtils.isEmpty(minPrice) || TextUtils.isEmpty(maxPrice)) {
                if (findViewById<RadioButton>(R.id.activity_filter_type_button_two).isChecked) {
                    mType = 2
                } else {
                    mType = 1
                }
                val intent = Intent()
                val mBundle = Bundle()
                _demandFilterBean.minPrice = minPrice
                _demandFilterBean.maxPrice = maxPrice
                // seleType and isType get the same value: 2 when button two is checked, otherwise
                // 1.
                _demandFilterBean.seleType = if (findViewById<RadioButton>(R.id.activity_filter_type_button_two).isChecked) 2 else 1
                _demandFilterBean.isType = mType
                mBundle.putSerializable("Filter-Bean", _demandFilterBean)
                intent.putExtras(mBundle)
                setResult(Activity.RESULT_OK, intent)
            } else if (Integer.parseInt(minPrice) > Integer.parseInt(maxPrice)) {
                toast("最小金额不能大于最大金额")
                return@setOnClickListener
            } else {
                mType = if (findViewById<RadioButton>(R.id.activity_filter_type_button_two).isChecked) 2 else 1
                val intent = Intent()
                val mBundle = Bundle()
                _demandFilterBean.minPrice = minPrice
                _demandFilterBean.maxPrice = maxPrice
                _demandFilterBean.seleType = if (findViewById<RadioButton>(R.id.activity_filter_type_button_two).isChecked) 2 else 1
                _demandFilterBean.isType = mType
                mBundle.putSerializable("Filter-Bean", _demandFilterBean)
                intent.putExtras(mBundle)
                setResult(Activity.RESULT_OK, intent)
            }
            // Only the two saving branches reach this point, each after setting RESULT_OK.
            finish()
        }

    }

    private fun initData(demandFilterBean: DemandFilterBean) {
        findViewById<TextView>(R.id.activity_filter_city_name).setText(demandFilterBean.cityName)
        // isTrusteeship is asserted non-null. -1, 0 and 1 check the three status buttons, and any
        // other value leaves the group as laid out.
        when (demandFilterBean.isTrusteeship!!) {
            -1 -> findViewById<RadioButton>(R.id.activity_filter_radio_button_one).setChecked(true)
            0 -> findViewById<RadioButton>(R.id.activity_filter_radio_button_two).setChecked(true)
            1 -> findViewById<RadioButton>(R.id.activity_filter_radio_button_three).setChecked(true)
        }
        // Only isType 1 or 2 checks a type button. Other values leave the type group untouched.
        when ((demandFilterBean.isType)) {
            1 -> findViewById<RadioButton>(R.id.activity_filter_type_button_three).setChecked(true)
            2 -> findViewById<RadioButton>(R.id.activity_filter_type_button_two).setChecked(true)
        }
        findViewById<EditText>(R.id.activity_filter_min_price_edit_view).setText(if (TextUtils.isEmpty(demandFilterBean.minPrice)) "" else demandFilterBean.minPrice)
        findViewById<EditText>(R.id.activity_filter_max_price_edit_view).setText(if (TextUtils.isEmpty(demandFilterBean.maxPrice)) "" else demandFilterBean.maxPrice)
    }

    /**
     *初始化控件
     */
    private fun initView() {
        // 任务状态
        findViewById<RadioGroup>(R.id.activity_filter_radio_group).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                // Each branch condition is a view id, so the checked id maps back to the same -1,
                // 0 and 1 codes that initData reads.
                findViewById<RadioButton>(R.id.activity_filter_radio_button_one).id -> {
                    _demandFilterBean.isTrusteeship = -1
                }
                findViewById<RadioButton>(R.id.activity_filter_radio_button_two).id -> {
                    _demandFilterBean.isTrusteeship = 0
                }
                findViewById<RadioButton>(R.id.activity_filter_radio_button_three).id -> {
                    _demandFilterBean.isTrusteeship = 1
                }
            }
        }

        // 选择城市
        findViewById<TextView>(R.id.activity_filter_city_select_button).setOnClickListener {
            // Request code 1000 is the one onActivityResult matches to read the picked city.
            ARouter.getInstance().build("/account/selectCity").navigation(this@FilterActivity, 1000)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than OK shows the cancel toast, whatever the request code. An OK result
        // with a code other than 1000 is ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1000 -> {
                    // The picked city replaces both name and id and sets cityChosen, so a later
                    // location callback will not overwrite it.
                    val cityInfo: CityInfo = data?.getSerializableExtra("city") as CityInfo
                    findViewById<TextView>(R.id.activity_filter_city_name).setText(cityInfo.regionname)
                    _demandFilterBean.cityName = cityInfo.regionname
                    _demandFilterBean.cityId = cityInfo.regionid
                    cityChosen = true
                }
            }
        } else {
            toast("取消选择城市")
        }
    }

    /**
     * 重写返回事件
     */
    override fun onBackPressed() {
        // Back, including the toolbar's navigation button, returns the bean with the status, city
        // and location edits made so far. Prices, seleType and isType are written only by confirm,
        // so they keep the values they arrived with.
        val intent = Intent()
        val mBundle = Bundle()
        mBundle.putSerializable("Filter-Bean", _demandFilterBean)
        intent.putExtras(mBundle)
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }
}
