/*
 * Bridge contract adding a contact request to the common back call.
 */
package com.telnoren.campus.hybrid.proxy

interface AboutUsHybridProxy : AbsProxy {

    fun onContactMe(jsonStr: String?)
}
