/*
 * Shows a list of CategoryBean entries as checkable rows in a RecyclerView. Each row is inflated,
 * then given the bean's name and checked state. Tapping a row flips its checkbox and writes the
 * new state back into that same bean, so the list passed in always holds the current selection.
 */
package com.telnoren.campus.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView

import com.telnoren.campus.R
import com.telnoren.campus.view.bean.CategoryBean

class CategoryDialogAdapter(private val context: Context, var arrayList: List<CategoryBean>) : RecyclerView.Adapter<CategoryDialogAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): Holder {
        val view = LayoutInflater.from(context).inflate(R.layout.adapter_category_dialog, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: Holder?, position: Int) {
        val item = arrayList[position]
        holder?.apply {
            itemTextView?.apply {
                text = item?.name
            }
        }
        holder?.apply {
            itemTextView?.apply {
                isChecked = item?.checked ?: false
            }
        }
        // The listener is set again on every bind, replacing the old one, so a recycled row always
        // updates the bean at its current position.
        holder?.apply {
            itemTextView?.apply {
                // Toggle the view and mirror its state into the bean
                setOnClickListener { v ->
                    (v as CheckedTextView).toggle()
                    // Storing the state in the bean lets the bind above restore it when the row
                    // scrolls back into view.
                    item?.checked = (v as CheckedTextView).isChecked
                }
            }
        }
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemTextView: CheckedTextView

        init {
            itemTextView = itemView.findViewById(R.id.adapter_category_dialog_item)
        }
    }
}
