package com.telnoren.campus.framework.event

/*
 * 用户任何信息变化
 */
data class UserInfoChangeEvent(val timestamp: Long)
