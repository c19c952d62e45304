/*
 * Subtype of HybridInterface that adds no members of its own.
 */
package com.telnoren.campus.web.proxy

import com.android.hydra.hybrid_web.HybridInterface

interface CampusProxy : HybridInterface {
}
