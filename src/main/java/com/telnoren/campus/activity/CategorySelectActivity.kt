/*
 * Builds a full-screen RelativeLayout in code with a confirm button pinned to the bottom and a
 * three-column grid list above it, filled by CategorySelectAdapter from a seven-item list.
 */
package com.telnoren.campus.activity

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.widget.RelativeLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.telnoren.campus.R
import com.telnoren.campus.activity.adapter.CategorySelectAdapter
import com.telnoren.campus.framework.ActivityDelegate
import org.jetbrains.anko.button
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.wrapContent

@Route(path = "/category/category_select")
class CategorySelectActivity : ActivityDelegate() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        relativeLayout {
            button {
                // The id lets the list be placed ABOVE the button.
                id = R.id.activity_category_select_sure_button
                text = "确定"
            }.lparams(width = matchParent,height = wrapContent){
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }

            recyclerView {
                // Three columns, so the seven entries lay out as rows of 3, 3 and 1.
                layoutManager = GridLayoutManager(this@CategorySelectActivity,3)
                adapter = CategorySelectAdapter(this@CategorySelectActivity, arrayListOf("","","","","","",""))
            }.lparams(width = matchParent, height = wrapContent){
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
                // Together with ALIGN_PARENT_TOP this keeps the list between the top edge and the
                // button instead of under it.
                addRule(RelativeLayout.ABOVE,R.id.activity_category_select_sure_button)
            }
        }
    }
}
