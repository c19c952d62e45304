/*
 * Bottom navigation bar with four radio tabs in one radio group and a separate center image, all
 * reported through onItemClickListener. Each constructor runs the same setup and then initView,
 * which finds the tabs, checks the first one and wires the listeners. Any tab change, whether
 * tapped or made through setChecked, reaches the listener as onItemClick with an index from 0 to
 * 3. The center image calls onCenterClick and leaves the checked tab as it is.
 */
package com.telnoren.campus.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup

import com.telnoren.campus.R
import com.telnoren.campus.view.inter.OnItemClickListener

/**
 *
 *      底部Bar
 *
 */
class CampusBottomNavigationBarView : FrameLayout {

    /**
     * Bound in initView; the ids of these four tabs map a checked radio id back to the tab indexes
     * 0 to 3, in order.
     */
    private lateinit var tabOne: RadioButton
    private lateinit var tabTwo: RadioButton
    private lateinit var tabThree: RadioButton
    private lateinit var tabFour: RadioButton

    /**
     * While this is null, clicks are dropped without error; it is set after construction, so it is
     * still null when the first tab is checked.
     */
    var onItemClickListener: OnItemClickListener? = null

    constructor(context: Context?) : super(context) {
        View.inflate(context, R.layout.layout_bottom_navigation_bar, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Lets child views draw past the bar's edges instead of being cut off there.
        clipChildren = false
        setBackgroundResource(R.mipmap.layout_bottom_bar_background_with_shadow)

        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.layout_bottom_navigation_bar, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        clipChildren = false
        setBackgroundResource(R.mipmap.layout_bottom_bar_background_with_shadow)

        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.layout_bottom_navigation_bar, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        clipChildren = false
        setBackgroundResource(R.mipmap.layout_bottom_bar_background_with_shadow)

        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int,
                defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        View.inflate(context, R.layout.layout_bottom_navigation_bar, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        clipChildren = false
        setBackgroundResource(R.mipmap.layout_bottom_bar_background_with_shadow)

        initView()
    }

    /**
     * Must run after the inflate in each constructor: the lateinit tabs are bound here, and
     * reading them earlier throws.
     */
    private fun initView() {
        tabOne = findViewById(R.id.layout_bottom_navigation_bar_tab_one)
        tabTwo = findViewById(R.id.layout_bottom_navigation_bar_tab_two)
        tabThree = findViewById(R.id.layout_bottom_navigation_bar_tab_three)
        tabFour = findViewById(R.id.layout_bottom_navigation_bar_tab_four)

        // Checked before the group listener is attached, so this first selection sends no
        // onItemClick.
        tabOne.isChecked = true

        findViewById<ImageView>(R.id.layout_bottom_navigation_bar_tab_center).setOnClickListener {
            onItemClickListener?.onCenterClick()
        }

        // Fires only when the checked id changes, so tapping the tab that is already checked sends
        // nothing; ids that match none of the four tabs are ignored.
        findViewById<RadioGroup>(R.id.layout_bottom_navigation_bar_tab_group)
                .setOnCheckedChangeListener { _, checkedId ->
                    when (checkedId) {
                        tabOne.id -> {
                            onItemClickListener?.onItemClick(0)
                        }
                        tabTwo.id -> {
                            onItemClickListener?.onItemClick(1)
                        }
                        tabThree.id -> {
                            onItemClickListener?.onItemClick(2)
                        }
                        tabFour.id -> {
                            onItemClickListener?.onItemClick(3)
                        }
                    }
                }
    }

    /**
     * Checks the tab at index 0 to 3 and ignores other values; the group listener then also calls
     * onItemClick with the same index, unless that tab was already checked.
     */
    fun setChecked(position: Int) {
        when (position) {
            0 -> {
                tabOne.isChecked = true
            }
            1 -> {
                tabTwo.isChecked = true
            }
            2 -> {
                tabThree.isChecked = true
            }
            3 -> {
                tabFour.isChecked = true
            }
        }
    }
}
