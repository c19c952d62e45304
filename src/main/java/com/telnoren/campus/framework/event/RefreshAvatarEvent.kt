package com.telnoren.campus.framework.event

/**
 * Event holding a mutable url string; data class equality compares url.
 */
data class RefreshAvatarEvent(var url: String)
