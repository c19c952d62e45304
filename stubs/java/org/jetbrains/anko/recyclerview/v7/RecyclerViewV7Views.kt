// Stand-in for Anko's recyclerview-v7 builder recyclerView (org.jetbrains.anko.recyclerview.v7).
package org.jetbrains.anko.recyclerview.v7

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import org.jetbrains.anko.addBuilt

fun ViewGroup.recyclerView(init: RecyclerView.() -> Unit): RecyclerView = addBuilt(RecyclerView(context), init)
