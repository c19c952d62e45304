// Stand-in for Anko's layout DSL (org.jetbrains.anko): frameLayout/relativeLayout builders, child views and lparams.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

/** FrameLayout whose children can set FrameLayout.LayoutParams with lparams. */
open class _FrameLayout(ctx: Context) : FrameLayout(ctx) {
    fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent,
                             init: FrameLayout.LayoutParams.() -> Unit = {}): T {
        val lp = FrameLayout.LayoutParams(width, height)
        lp.init()
        layoutParams = lp
        return this
    }
}

/** RelativeLayout whose children can set RelativeLayout.LayoutParams with lparams. */
open class _RelativeLayout(ctx: Context) : RelativeLayout(ctx) {
    fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent,
                             init: RelativeLayout.LayoutParams.() -> Unit = {}): T {
        val lp = RelativeLayout.LayoutParams(width, height)
        lp.init()
        layoutParams = lp
        return this
    }
}

/** Runs [init] on [view], then adds it to this group. */
internal fun <T : View> ViewGroup.addBuilt(view: T, init: T.() -> Unit): T {
    view.init()
    addView(view)
    return view
}

/** Runs [init] on [view], then makes it this activity's content view. */
internal fun <T : View> Activity.setBuilt(view: T, init: T.() -> Unit): T {
    view.init()
    setContentView(view)
    return view
}

fun Activity.frameLayout(init: _FrameLayout.() -> Unit): FrameLayout = setBuilt(_FrameLayout(this), init)

fun Activity.relativeLayout(init: _RelativeLayout.() -> Unit): RelativeLayout = setBuilt(_RelativeLayout(this), init)

fun ViewGroup.imageView(init: ImageView.() -> Unit): ImageView = addBuilt(ImageView(context), init)

fun ViewGroup.textView(text: CharSequence?, init: TextView.() -> Unit): TextView {
    val view = TextView(context)
    // The text is set before init runs, so init can replace it; Anko sets the text after init.
    view.text = text
    return addBuilt(view, init)
}

fun ViewGroup.button(init: Button.() -> Unit): Button = addBuilt(Button(context), init)

/** Text colour of a TextView, as a colour int. */
var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)
