package com.telnoren.campus.view.bean

/**
 * @param checked 是否选中
 */

data class CategoryBean(var checked: Boolean = false, var id: Int, var name: String)
