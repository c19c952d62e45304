package com.telnoren.campus.framework.event

/**
 * Event carrying an optional tag; two instances are equal when tags match.
 */
data class LogoutEvent(val tag: String?)
