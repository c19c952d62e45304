/*
 * Bridge contract with no calls of its own, not even back.
 */
package com.telnoren.campus.hybrid.proxy

import com.android.hydra.hybrid_web.HybridInterface

interface CommonHybridInterface : HybridInterface {

}
