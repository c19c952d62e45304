/*
 * Bridge contract reusing the title and back calls unchanged.
 */
package com.telnoren.campus.hybrid.proxy

interface ReportHybridProxy : AbsAgainProxy {

}
