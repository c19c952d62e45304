/*
 * Bridge contract adding a title request to the common back call.
 */
package com.telnoren.campus.hybrid.proxy

interface AbsAgainProxy : AbsProxy {
    fun onSetTitle(jsonStr: String?)
}
