package com.telnoren.campus.framework.event

/**
 * Enumerates skip kinds for SkipEvent; ORDER_RECEIVE is the sole constant.
 */
enum class SkipType {
    ORDER_RECEIVE
}
