/*
 * A horizontal filter bar that inflates its own layout and holds a check box, a category label and
 * a filter button. Taps and check changes on these children go to three optional function
 * properties. Those properties are read only when an event fires, so callers may assign them at
 * any time after construction. The setter methods change the bar's text, colors and trailing
 * icons, or hide the check box area.
 */
package com.telnoren.campus.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.telnoren.campus.R

class DemandFilterGroupView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var _checkBox: CheckBox
    private lateinit var _categoryView: TextView

    var checkListener: ((CompoundButton, Boolean) -> Unit)? = null

    var categoryListener: ((View) -> Unit)? = null

    var filterListener: ((View) -> Unit)? = null

    /**
     * The layout must be inflated before any findViewById lookup, because the lateinit fields are
     * assigned from those lookups and every setter depends on them.
     */
    init {
        View.inflate(context, R.layout.layout_demand_filter_group, this)
        orientation = LinearLayout.HORIZONTAL
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<CheckBox>(R.id.fragment_list_demand_skill_button).apply {
            // A state change made through setCheckBoxViewHighlight also reaches checkListener,
            // because the check box reports every real change in its state.
            setOnCheckedChangeListener { buttonView, isChecked -> checkListener?.invoke(buttonView, isChecked) }
            _checkBox = this
        }
        findViewById<TextView>(R.id.fragment_list_demand_category_button).apply {
            setOnClickListener { categoryListener?.invoke(it) }
            _categoryView = this
        }
        // The filter area and the filter text both call filterListener, and each passes the view
        // that was tapped.
        findViewById<FrameLayout>(R.id.fragment_list_demand_filter_layout).apply {
            setOnClickListener { filterListener?.invoke(it) }
        }
        findViewById<TextView>(R.id.fragment_list_demand_filter_button).apply {
            setOnClickListener { filterListener?.invoke(it) }
        }
    }

    /**
     * Shows or hides the container around the check box rather than the check box itself, and
     * expects View.VISIBLE, INVISIBLE or GONE.
     */
    fun setSkillButtonVisibility(visibility: Int) {
        findViewById<FrameLayout>(R.id.fragment_list_demand_skill_button_layout).apply {
            setVisibility(visibility)
        }
    }

    fun setCategoryViewHighlight(text: String, highlight: Boolean) {
        _categoryView.apply {
            setText(text)
            if (highlight) {
                setTextColor(resources.getColor(R.color.lib_campus_framework_FEA72F))
                // setCompoundDrawables draws with the drawable's current bounds, so the bounds are
                // first set to its minimum size; the icon goes on the right side.
                resources.getDrawable(R.mipmap.layout_demand_filter_group_all_category_indicator_icon_highlight).apply {
                    setBounds(0, 0, minimumWidth, minimumHeight)
                    setCompoundDrawables(null, null, this, null)
                }
            } else {
                setTextColor(resources.getColor(R.color.lib_campus_framework_666666))
                resources.getDrawable(R.mipmap.layout_demand_filter_group_all_category_indicator_icon).apply {
                    setBounds(0, 0, minimumWidth, minimumHeight)
                    setCompoundDrawables(null, null, this, null)
                }
            }
        }
    }

    /**
     * The new state depends on the current one: with highlight true, an unchecked box becomes
     * checked and a checked box becomes unchecked; with highlight false, the box always ends up
     * unchecked.
     */
    fun setCheckBoxViewHighlight(highlight: Boolean) {
        _checkBox.isChecked = highlight && !_checkBox.isChecked
    }

    /**
     * Works like setCategoryViewHighlight but for the filter text, which is looked up again on
     * each call, and leaves its text unchanged.
     */
    fun setFilterButtonHighlight(highlight: Boolean) {
        if (highlight) {
            findViewById<TextView>(R.id.fragment_list_demand_filter_button).apply {
                setTextColor(resources.getColor(R.color.lib_campus_framework_FEA72F))
                resources.getDrawable(R.mipmap.layout_demand_filter_group_filter_icon_highlight).apply {
                    setBounds(0, 0, minimumWidth, minimumHeight)
                    setCompoundDrawables(null, null, this, null)
                }
            }
        } else {
            findViewById<TextView>(R.id.fragment_list_demand_filter_button).apply {
                setTextColor(resources.getColor(R.color.lib_campus_framework_666666))
                resources.getDrawable(R.mipmap.layout_demand_filter_group_filter_icon).apply {
                    setBounds(0, 0, minimumWidth, minimumHeight)
                    setCompoundDrawables(null, null, this, null)
                }
            }
        }
    }
}
