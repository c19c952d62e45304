/*
 * Single-method callback that HireHybridActivity hands to the toolbar's navigation click setter.
 */
package com.telnoren.campus.framework.view.inner

interface OnToolbarItemClickListener {
    fun onClick()
}
