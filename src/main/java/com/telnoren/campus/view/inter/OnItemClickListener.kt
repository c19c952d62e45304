/*
 * Callbacks for a tap on a numbered item and a separate centre element.
 */
package com.telnoren.campus.view.inter

interface OnItemClickListener {

  fun onItemClick(position: Int)
  fun onCenterClick()
}
