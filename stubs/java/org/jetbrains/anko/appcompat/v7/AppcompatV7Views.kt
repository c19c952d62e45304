// Stand-in for Anko's appcompat-v7 builder buttonBarLayout (org.jetbrains.anko.appcompat.v7).
package org.jetbrains.anko.appcompat.v7

import android.content.Context
import android.support.v7.widget.ButtonBarLayout
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import org.jetbrains.anko.addBuilt
import org.jetbrains.anko.wrapContent

/** ButtonBarLayout whose children can set LinearLayout.LayoutParams with lparams. */
open class _ButtonBarLayout(ctx: Context) : ButtonBarLayout(ctx, null) {
    fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent, weight: Float = 0f,
                             init: LinearLayout.LayoutParams.() -> Unit = {}): T {
        val lp = LinearLayout.LayoutParams(width, height, weight)
        lp.init()
        layoutParams = lp
        return this
    }
}

/**
 * Unlike Anko, which defines buttonBarLayout on ViewManager, this stub extends only ViewGroup.
 */
fun ViewGroup.buttonBarLayout(init: _ButtonBarLayout.() -> Unit): ButtonBarLayout =
        addBuilt(_ButtonBarLayout(context), init)
