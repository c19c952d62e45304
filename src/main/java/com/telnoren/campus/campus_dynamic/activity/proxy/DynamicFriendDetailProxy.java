/*
 * Adds no methods beyond those of HybridInterface.
 */
package com.telnoren.campus.campus_dynamic.activity.proxy;

import com.android.hydra.hybrid_web.HybridInterface;

public interface DynamicFriendDetailProxy extends HybridInterface {

}
