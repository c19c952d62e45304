/*
 * Serializable set of filter values whose defaults apply to any omitted argument; both price
 * bounds start null.
 */
package com.telnoren.campus.bean

import java.io.Serializable

data class DemandFilterBean (
        var cityId: Int = 0,
        var cityName: String? = null,
        var isTrusteeship: Int = -1,
        var isType: Int = 2,
        var seleType: Int = 1,
        var minPrice: String? = null,
        var maxPrice: String? = null
): Serializable
