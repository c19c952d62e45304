/*
 * Bridge contract with no calls beyond the inherited back call.
 */
package com.telnoren.campus.hybrid.proxy

interface AfterSalesHybridProxy : AbsProxy {

}
