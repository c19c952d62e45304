// Stand-in for Anko's support-v4 helpers (org.jetbrains.anko.support.v4): viewPager builder, Fragment.toast and Fragment.dip.
package org.jetbrains.anko.support.v4

import android.content.res.Resources
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.ViewGroup
import android.widget.Toast
import org.jetbrains.anko.addBuilt
import org.jetbrains.anko.toast

fun ViewGroup.viewPager(init: ViewPager.() -> Unit): ViewPager = addBuilt(ViewPager(context), init)

/** Shows a short Toast through the fragment's activity; does nothing once the fragment is detached. */
fun Fragment.toast(message: CharSequence): Toast? = activity?.toast(message)

/** Converts [value] dp to whole pixels; uses the system density when the fragment is detached. */
fun Fragment.dip(value: Int): Int {
    // Anko's version goes through the activity and has no fallback for a detached fragment.
    val res = context?.resources ?: Resources.getSystem()
    return (value * res.displayMetrics.density).toInt()
}
