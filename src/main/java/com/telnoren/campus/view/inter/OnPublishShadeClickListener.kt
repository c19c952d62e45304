/*
 * Callbacks for the two choices offered on a publish shade.
 */
package com.telnoren.campus.view.inter

interface OnPublishShadeClickListener {

  fun onDemandClick()
  fun onDynamicClick()
}
