/*
 * Supplies a RecyclerView with one row per string in the given list, each inflated from the
 * category-select layout; rows are created but bind no data from the list.
 */
package com.telnoren.campus.activity.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.telnoren.campus.R

class CategorySelectAdapter(private val context: Context, private val arrayList: List<String>) : RecyclerView.Adapter<CategorySelectAdapter.Holder>() {

    override fun onBindViewHolder(holder: Holder?, position: Int) {
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): Holder {
        // Passing false lets the parent supply layout params while leaving attachment to the
        // RecyclerView.
        val view = LayoutInflater.from(context).inflate(R.layout.adapter_category_select, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }


    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
