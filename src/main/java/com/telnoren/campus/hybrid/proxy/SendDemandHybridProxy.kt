/*
 * Bridge contract adding order-detail and work-sharing calls to back and title.
 */
package com.telnoren.campus.hybrid.proxy

interface SendDemandHybridProxy : AbsProxy {

    fun onSetTitle(title: String?)

    fun onOrderDetail(jsonStr: String?) //订单详情界面

    fun onSharePieceWork(jsonStr: String?) //分享作品
}
