/*
 * Full-screen picker that shows categories in a three-column grid of checkable items and reports
 * the choice through a button callback. Categories arrive through the arrayList setter, which
 * turns them into CategoryBean entries in array and binds a new adapter. selectedArray holds the
 * last confirmed selection, and closeType records how the view is being closed. The overridden
 * setVisibility restores the confirmed selection on hide unless Sure or Reset has set closeType
 * first. The callback gets one of the three button constants, plus the selection, or null on
 * reset.
 */
package com.telnoren.campus.view

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.AnticipateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout

import com.telnoren.campus.R
import com.telnoren.campus.task.listZcCategory1.Category1Data
import com.telnoren.campus.view.adapter.CategoryDialogAdapter
import com.telnoren.campus.view.bean.CategoryBean

class CategoryDialogView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Passed as the first argument of the button callback to tell which action closed the picker.
     */
    companion object {
        const val BUTTON_SURE = 1
        const val BUTTON_RESET = 2
        const val BUTTON_CANCEL = 3
    }

    private lateinit var adapter: CategoryDialogAdapter
    /**
     * Each new entry starts unchecked, and a fresh adapter over the same array replaces the empty
     * one made in init.
     */
    var arrayList: List<Category1Data>? = null
        set(value) {
            //init array
            value?.forEach {
                array.add(CategoryBean(false, it.categoryId, it.categoryName))
            }
            // Each assignment appends to array without clearing it.
            adapter = CategoryDialogAdapter(context, array)
            val recyclerView: RecyclerView = findViewById(R.id.layout_category_dialog_recycler_view)
            recyclerView.layoutManager = GridLayoutManager(context, 3)
            recyclerView.adapter = adapter
        }
    private var onButtonClickListener: ((Int, List<CategoryBean>?) -> Unit)? = null

    fun setOnButtonClickListener(l: ((Int, List<CategoryBean>?) -> Unit)?) {
        onButtonClickListener = l
    }

    /**
     * Set back to BUTTON_CANCEL whenever the view is shown, so any hide that does not come from
     * Sure or Reset counts as a cancel.
     */
    private var closeType = BUTTON_CANCEL

    /**
     * Last confirmed selection; the callback receives this same list object, so its contents
     * change on the next confirm or reset.
     */
    private val selectedArray: MutableList<CategoryBean> = ArrayList()

    private val array: MutableList<CategoryBean> = ArrayList()

    init {
        inflate(context, R.layout.layout_category_dialog, this)

        orientation = VERTICAL
        // An empty adapter until the categories come, so the buttons and hiding work before then.
        adapter = CategoryDialogAdapter(context, array)
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        initView()
    }

    private fun initView() {
        findViewById<Button>(R.id.layout_category_dialog_reset_button).setOnClickListener {
            closeType = BUTTON_RESET
            // The clear inside the loop and the one after it leave selectedArray empty, so in the
            // end every entry is unchecked and nothing stays selected.
            array.filter { it -> it.checked }
                    .forEach {
                        selectedArray.clear()
                        selectedArray.add(it)
                        it.checked = false
                    }
            adapter.notifyDataSetChanged()
            selectedArray.clear()
            // closeType is already RESET here, so the hide does not restore the old selection.
            visibility = View.GONE
            onButtonClickListener?.invoke(BUTTON_RESET, null)
        }
        findViewById<Button>(R.id.layout_category_dialog_sure_button).setOnClickListener {
            closeType = BUTTON_SURE
            // Hidden before selectedArray is rebuilt; because closeType is SURE, setVisibility
            // does not overwrite the new checks with the previous selection.
            visibility = View.GONE
            selectedArray.clear()
            array.filter { it -> it.checked }
                    .forEach { it ->
                        selectedArray.add(it)
                    }
            onButtonClickListener?.invoke(BUTTON_SURE, selectedArray)
        }
        findViewById<ImageView>(R.id.layout_category_dialog_extra_view).setOnClickListener {
            closeType = BUTTON_CANCEL
            visibility = View.GONE
        }
    }

    /**
     * Clears all checks and the confirmed selection as the Reset button does, but leaves the view
     * visible, calls no callback and binds a new adapter to the grid.
     */
    fun resetCategoryView() {
        closeType = BUTTON_RESET
        array.filter { it.checked }
                .forEach {
                    selectedArray.clear()
                    selectedArray.add(it)
                    it.checked = false
                }
        adapter = CategoryDialogAdapter(context, array)
        findViewById<RecyclerView>(R.id.layout_category_dialog_recycler_view).adapter = adapter
        adapter.notifyDataSetChanged()
        selectedArray.clear()
    }

    private fun showAnim() {
        val animShow = AnimationUtils.loadAnimation(context, R.anim.translate_view_show_to_down)
        // The interpolator moves the view slightly the opposite way before the translation runs.
        animShow.interpolator = AnticipateInterpolator()
        startAnimation(animShow)
    }

    private fun hideAnim() {
        val animHide = AnimationUtils.loadAnimation(context, R.anim.translate_view_hide_to_up)
        animHide.interpolator = AnticipateInterpolator()
        startAnimation(animHide)
    }

    override fun setVisibility(visibility: Int) {
        when (visibility) {
            View.VISIBLE -> {
                showAnim()
                //如果不点击确定按钮，界面消失的时候，根据上次选择状态，重新回填数据到界面
                closeType = BUTTON_CANCEL
            }
            View.GONE, View.INVISIBLE -> {
                hideAnim()
                // Rebuilds the checks from the confirmed ids. Example: the confirmed id is 4, and
                // the user also checks 7, then taps outside. Every item is unchecked, 4 is checked
                // again, and BUTTON_CANCEL is sent with the list holding 4.
                if (BUTTON_CANCEL == closeType) {
                    val ids = ArrayList<Int>()
                    selectedArray.forEach {
                        ids.add(it.id)
                    }
                    adapter.arrayList.forEach {
                        it.checked = false
                    }
                    adapter.arrayList.filter { ids.contains(it.id) }
                            .forEach {
                                it.checked = true
                            }
                    adapter.notifyDataSetChanged()
                    onButtonClickListener?.invoke(BUTTON_CANCEL, selectedArray)
                }
            }
        }
        // Applied after any animation has started, and for every value, including ones the when
        // does not match.
        super.setVisibility(visibility)
    }


}
