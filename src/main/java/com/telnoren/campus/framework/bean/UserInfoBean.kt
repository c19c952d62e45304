/*
 * Holds a user's profile as one mutable, serializable value: identity, location, school, major,
 * three category levels, status codes and messaging credentials.
 */
package com.telnoren.campus.framework.bean

import android.databinding.BaseObservable
import java.io.Serializable

/**
 * All parameters have defaults, so a no-argument constructor exists; equals and hashCode read
 * every field, so mutating one changes them. Unset category ids are null, other ids 0.
 */
data class UserInfoBean(
        var pid: Int = 0,
        var userId: String? = null,
        var userName: String? = null,
        var userAvatar: String? = null,
        var cityId: Int = 0,
        var cityName: String? = null,
        var provinceId: Int = 0,
        var provinceName: String? = null,
        var schoolId: Int = 0,
        var schoolName: String? = null,
        var majorId: Int = 0,
        var majorName: String? = null,
        var enterDate: String? = null,
        var category1Id: Int? = null,
        var category1Name: String? = null,
        var category2Id: Int? = null,
        var category2Name: String? = null,
        var category3Id: Int? = null,
        var category3Name: String? = null,
        var joinState: Int = 0,
        var schoolAuth: Int = 0,
        var userType: Int = 0,
        var imToken: String? = null,
        var imID: String? = null) : BaseObservable(), Serializable
