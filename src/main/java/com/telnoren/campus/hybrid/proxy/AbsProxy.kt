/*
 * Base bridge contract: every proxy here inherits the back call.
 */
package com.telnoren.campus.hybrid.proxy

import com.android.hydra.hybrid_web.HybridInterface

interface AbsProxy : HybridInterface {

    fun onBack(jsonStr: String?) //返回
}
