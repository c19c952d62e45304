/*
 * A full-screen overlay that offers two publish choices and hides itself on taps. Every visibility
 * change goes through the overridden setVisibility. That method plays the enter or exit animations
 * and recolors the activity's status bar before it applies the new state. Taps on the two buttons
 * hide the overlay and then notify onPublishShadeClickListener, while taps on the bottom bar or
 * the extra area only hide it.
 */
package com.telnoren.campus.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.AnticipateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.telnoren.campus.view.inter.OnPublishShadeClickListener

class PublishShadeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    private lateinit var dynamicButton: TextView
    private lateinit var demandButton: TextView
    private lateinit var closeButton: ImageView

    /**
     * This listener is called after the overlay is already hidden; with no listener set, taps only
     * close the overlay.
     */
    var onPublishShadeClickListener: OnPublishShadeClickListener? = null
        set(onPublishShadeClickListener) {
            field = onPublishShadeClickListener
        }

    /**
     * Inflation must come before initView, which looks up the children and assigns the lateinit
     * buttons that both animation methods use.
     */
    init {
        layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        View.inflate(context, com.telnoren.campus.R.layout.layout_publish_shade_view, this)
        initView()
    }

    private fun initView() {
        dynamicButton = findViewById<TextView>(com.telnoren.campus.R.id.layout_publish_shade_view_dynamic_button)
        dynamicButton.setOnClickListener {
            // Because the overlay is hidden before the callback runs, the listener sees it gone
            // and the status bar already recolored.
            visibility = View.GONE
            onPublishShadeClickListener?.onDynamicClick()
        }
        demandButton = findViewById<TextView>(com.telnoren.campus.R.id.layout_publish_shade_view_demand_button)
        demandButton.setOnClickListener {
            visibility = View.GONE
            onPublishShadeClickListener?.onDemandClick()
        }
        // The close icon gets no click listener of its own; it is kept so the show and hide
        // animations can rotate it.
        closeButton = findViewById<ImageView>(com.telnoren.campus.R.id.layout_publish_shade_view_close_button)
        findViewById<FrameLayout>(com.telnoren.campus.R.id.layout_publish_shade_view_bottom_bar).setOnClickListener { visibility = View.GONE }
        findViewById<FrameLayout>(com.telnoren.campus.R.id.layout_publish_shade_view_extra_view).setOnClickListener { visibility = View.GONE }
    }

    private fun showAnim() {
        val animShowParent = AnimationUtils.loadAnimation(context, com.telnoren.campus.R.anim.alpha_view_show)
        this@PublishShadeView.startAnimation(animShowParent)

        val animShowChildDynamic = AnimationUtils.loadAnimation(context, com.telnoren.campus.R.anim.translate_view_show_to_up)
        animShowChildDynamic.interpolator = OvershootInterpolator()
        dynamicButton.startAnimation(animShowChildDynamic)

        val animShowChildDemand = AnimationUtils.loadAnimation(context, com.telnoren.campus.R.anim.translate_view_show_to_up)
        animShowChildDemand.interpolator = OvershootInterpolator()
        // The demand button starts 200 ms after the dynamic one, so the two rise in turn, and both
        // overshoot their end point before settling.
        animShowChildDemand.startOffset = 200
        demandButton.startAnimation(animShowChildDemand)

        val animShowClose = AnimationUtils.loadAnimation(context, com.telnoren.campus.R.anim.rotate_view_show)
        closeButton.startAnimation(animShowClose)
    }

    private fun hideAnim() {
        val animHideParent = AnimationUtils.loadAnimation(context, com.telnoren.campus.R.anim.alpha_view_hide)
        this@PublishShadeView.startAnimation(animHideParent)

        val animShowChildDynamic = AnimationUtils.loadAnimation(context, com.telnoren.campus.R.anim.translate_view_hide_to_down)
        animShowChildDynamic.interpolator = AnticipateInterpolator()
        // On hiding the order flips: the demand button drops at once and the dynamic button
        // follows 100 ms later, and each pulls back before it moves.
        animShowChildDynamic.startOffset = 100
        dynamicButton.startAnimation(animShowChildDynamic)

        val animShowChildDemand = AnimationUtils.loadAnimation(context, com.telnoren.campus.R.anim.translate_view_hide_to_down)
        animShowChildDemand.interpolator = AnticipateInterpolator()
        demandButton.startAnimation(animShowChildDemand)

        val animHideClose = AnimationUtils.loadAnimation(context, com.telnoren.campus.R.anim.rotate_view_hide)
        closeButton.startAnimation(animHideClose)
    }

    /**
     * Status bar color can be set only on API 21 and later, and the cast requires the view to be
     * created with an Activity context or it throws a ClassCastException.
     */
    private fun show() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = (context as Activity).window
            window.statusBarColor = Color.parseColor("#88000000")
        }
    }

    private fun hide() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = (context as Activity).window
            window.statusBarColor = Color.parseColor("#FFFECF2F")
        }
    }

    /**
     * Every call with VISIBLE replays the show animation even when the overlay is already visible,
     * and every INVISIBLE or GONE call replays the hide animation.
     */
    override fun setVisibility(visibility: Int) {
        when (visibility) {
            View.VISIBLE -> {
                showAnim()
                show()
            }
            View.INVISIBLE, View.GONE -> {
                hideAnim()
                hide()
            }
        }
        super.setVisibility(visibility)
    }
}
