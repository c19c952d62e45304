/*
 * Holds a city's name and id as a mutable, nullable pair.
 */
package com.telnoren.campus.framework.bean

data class LocationInfoBean(
    var cityName: String?,
    var cityId: String?
)
