package com.telnoren.campus.framework.event

/**
 * Event wrapping a SkipType value that can be reassigned after construction.
 */
data class SkipEvent(var type: SkipType)
