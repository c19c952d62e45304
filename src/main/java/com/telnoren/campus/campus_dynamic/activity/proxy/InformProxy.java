/*
 * Declares nothing beyond what HybridInterface supplies.
 */
package com.telnoren.campus.campus_dynamic.activity.proxy;

import com.android.hydra.hybrid_web.HybridInterface;

public interface InformProxy extends HybridInterface {
}
