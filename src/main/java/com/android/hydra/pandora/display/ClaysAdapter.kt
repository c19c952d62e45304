/*
 * Shows a list of Clay entries in a RecyclerView, with each row displaying the image file at the
 * entry's data path, its name, a formatted count and a check mark that is visible only while check
 * is true. Tapping a row hands that entry to the block callback. If the entry was not already
 * checked, the tap also clears check on every entry, marks the tapped one and redraws the whole
 * list. update swaps the contents of the backing list in place and redraws.
 */
package com.android.hydra.pandora.display

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.android.hydra.pandora.Clay
import com.android.hydra.pandora.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.io.File
import java.util.Locale

class ClaysAdapter(
    val context: Context,
    private val arrayList: MutableList<Clay>,
    private val block: (Clay) -> (Unit)
) : RecyclerView.Adapter<ClaysAdapter.Holder>() {

    override fun getItemCount(): Int = arrayList.size

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): Holder {
        // Passing false for attachToRoot is needed because the RecyclerView attaches the row view
        // itself.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.lib_pandora_adapter_album_item, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder?, position: Int) {
        val clay = arrayList[position]

        // The 0.1F thumbnail loads a tenth-size version first so the row shows something before
        // the full image decodes.
        Glide.with(context)
            .load(File(clay.data))
            .apply(RequestOptions().centerInside())
            .thumbnail(0.1F)
            .into(holder?.imageView!!)

        holder?.name?.text = clay.name

        holder?.count?.text =
            String.format(Locale.CHINA, context.resources.getString(R.string.lib_pandora_number), clay.count)

        // INVISIBLE rather than GONE keeps the check box's space, so the row layout does not shift
        // when the selection changes.
        if (clay.check) holder?.checkBox?.visibility = View.VISIBLE
        else holder?.checkBox?.visibility = View.INVISIBLE

        holder?.itemView?.setOnClickListener {
            // The callback runs before any check state changes, and it also runs when the tapped
            // entry is already checked.
            block(arrayList[position])

            // Only one item is checked at a time
            if (!clay.check) {
                clay.check = true
                highlightItem(position)
            }
        }
    }

    /**
     * The new items are copied into the list given to the constructor, so that list must be
     * mutable and is changed for its owner too.
     */
    fun update(arrayList: List<Clay>) {
        this.arrayList.clear()
        this.arrayList.addAll(arrayList)
        notifyDataSetChanged()
    }

    /**
     * Example: with three entries and index 0 checked, a tap on index 2 sets all three to false,
     * then sets index 2 to true, and redraws every row.
     */
    private fun highlightItem(position: Int) {
        for (data in arrayList) {
            data.check = false
        }

        arrayList[position].check = true
        notifyDataSetChanged()
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView? = itemView?.findViewById(R.id.lib_pandora_adapter_album_image_view)
        var checkBox: ImageView? = itemView?.findViewById(R.id.lib_pandora_adapter_album_check_box)
        var name: TextView? = itemView?.findViewById(R.id.lib_pandora_adapter_album_name)
        var count: TextView? = itemView?.findViewById(R.id.lib_pandora_adapter_album_count)
    }

}
