/*
 * Bridge contract with no calls beyond the inherited back call, used by the store page.
 */
package com.telnoren.campus.hybrid.proxy

interface StoreHybridProxy : AbsProxy {
}
