/*
 * Bridge contract adding image preview to the title and back calls.
 */
package com.telnoren.campus.hybrid.proxy

interface OrderDetailHybridProxy : AbsAgainProxy {

    fun onPreviewImg(jsonStr: String?)
}
