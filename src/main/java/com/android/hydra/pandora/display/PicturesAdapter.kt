/*
 * Binds each Clay of arrayList to a grid cell. DisplayActivity owns the list, fills it and calls
 * the notify methods, while the two callbacks send taps back to it by position.
 */
package com.android.hydra.pandora.display

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.android.hydra.pandora.Clay
import com.android.hydra.pandora.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.io.File

/** The pictures of one album in a grid: a tap on the picture opens it, a tap on the mark checks it. */
class PicturesAdapter(
    val context: Context,
    val arrayList: MutableList<Clay>,
    private val open: (Int) -> Unit,
    private val check: (Int) -> Unit
) : RecyclerView.Adapter<PicturesAdapter.Holder>() {

    override fun getItemCount(): Int = arrayList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.lib_pandora_adapter_picture_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val clay = arrayList[position]
        // Loads the file cropped to the cell, showing a tenth-size thumbnail first while the full
        // image loads.
        Glide.with(context)
            .load(File(clay.data))
            .apply(RequestOptions().centerCrop())
            .thumbnail(0.1F)
            .into(holder.imageView)
        // The mark's look follows the selected state, set anew on every bind because holders are
        // reused.
        holder.checkBox.isSelected = clay.check
        // Positions are read at tap time through adapterPosition, not captured from position, so
        // they stay right after the list shifts.
        holder.imageView.setOnClickListener { open(holder.adapterPosition) }
        holder.checkBox.setOnClickListener { check(holder.adapterPosition) }
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.lib_pandora_adapter_picture_image_view)
        val checkBox: ImageView = itemView.findViewById(R.id.lib_pandora_adapter_picture_check_box)
    }
}
