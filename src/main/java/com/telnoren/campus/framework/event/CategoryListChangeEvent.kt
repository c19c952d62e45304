package com.telnoren.campus.framework.event

/**
 * Event value with a mutable timestamp; data class equality compares that timestamp.
 */
data class CategoryListChangeEvent(var timestamp: Long)
