/*
 * Data holder whose only value is one name string; equals, hashCode, toString and copy come from
 * the data class.
 */
package com.telnoren.campus.fragment.bean

data class RecommendFriendBean(
        val name: String
)
