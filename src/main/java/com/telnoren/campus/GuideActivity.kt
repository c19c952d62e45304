/*
 * Shows a four-page swipeable onboarding guide and sends the user on to registration or login.
 * onCreate builds each page as a FrameLayout holding a Picasso-loaded image and collects them in
 * viewList. It then hands that list to a ViewPager whose adapter serves those same view instances.
 * The last page adds two buttons that open LoginActivity with a "flag" extra and close this
 * screen. Leaving with the back key needs two presses within about two seconds, tracked by clock.
 */
package com.telnoren.campus

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v4.view.PagerAdapter
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.android.hydra.local_storage.PreferencesHelper
import com.squareup.picasso.Picasso
import com.telnoren.campus.acount.activity.login.LoginActivity
import com.telnoren.campus.acount.util.NoStatusBar
import com.telnoren.campus.framework.ActivityDelegate
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.toast
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.appcompat.v7.buttonBarLayout
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.jetbrains.anko.support.v4.viewPager

class GuideActivity : ActivityDelegate() {
    /**
     * True while the two-second back-press window is open; a back press while it is true falls
     * through to the default behavior.
     */
    private var clock: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NoStatusBar(this)
        // Insertion order is page order: index 0 shows guide_one and index 3 is the page with the
        // buttons.
        val viewList = arrayListOf<FrameLayout>()
        frameLayout {
            imageView {
                // RGB_565 decodes at two bytes per pixel instead of four and has no alpha channel,
                // which halves bitmap memory for these full-screen images.
                Picasso.with(this@GuideActivity).load(R.mipmap.guide_one).config(Bitmap.Config.RGB_565).into(this)
            }
            viewList.add(this)
        }

        frameLayout {
            imageView {
                Picasso.with(this@GuideActivity).load(R.mipmap.guide_two).config(Bitmap.Config.RGB_565).into(this)
            }
            viewList.add(this)
        }

        frameLayout {
            imageView {
                Picasso.with(this@GuideActivity).load(R.mipmap.guide_three).config(Bitmap.Config.RGB_565).into(this)
            }
            viewList.add(this)
        }

        frameLayout {
            imageView {
                Picasso.with(this@GuideActivity).load(R.mipmap.guide_four).config(Bitmap.Config.RGB_565).into(this)
            }
            buttonBarLayout {
                orientation = LinearLayout.HORIZONTAL
                textView("注册") {
                    setBackgroundResource(R.drawable.lib_campus_framework_oval_stroke_color_primary)
                    textColor = Color.parseColor("#FF333333")
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                    gravity = Gravity.CENTER
                    setPadding(0, dip(8), 0, dip(8))
                    onClick {
                        val intent = Intent()
                        intent.setClass(this@textView.context, LoginActivity::class.java)
                        // Only this extra differs between the two buttons. finish() takes the
                        // guide off the back stack, so backing out of LoginActivity does not
                        // return here.
                        intent.putExtra("flag", "register")
                        startActivity(intent)
                        finish()
                    }
                }.lparams(width = 0, height = wrapContent, weight = 1.0f) {
                    setMargins(dip(36), 0, dip(15), 0)
                }
                textView("登录") {
                    setBackgroundResource(R.drawable.lib_campus_framework_oval_solid_color_primary)
                    textColor = Color.parseColor("#FF333333")
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                    gravity = Gravity.CENTER
                    setPadding(0, dip(8), 0, dip(8))
                    onClick {
                        val intent = Intent()
                        intent.setClass(this@textView.context, LoginActivity::class.java)
                        intent.putExtra("flag", "login")
                        startActivity(intent)
                        finish()
                    }
                }.lparams(width = 0, height = wrapContent, weight = 1.0f) {
                    setMargins(dip(15), 0, dip(36), 0)
                }
            }.lparams(matchParent, wrapContent) {
                gravity = Gravity.BOTTOM
                setMargins(0, 0, 0, dip(96))
            }
            viewList.add(this)
        }

        // This layout replaces the earlier content views, so the pages are free to be added to the pager
        frameLayout {
            viewPager {
                adapter = GuideViewPagerAdapter(viewList)
            }
        }
        // Runs on every onCreate, including recreation after a configuration change, so the flag
        // is already set once the guide has been shown.
        PreferencesHelper.getInstance(this).put("IS_FIRST", 1)
    }


    override fun onBackPressed() {
        if (!clock) {
            clock = true
            toast("再按一次退出")
            // 2000 ms total with a 1000 ms tick interval; onTick does nothing, and only onFinish
            // matters because it reopens the first-press state.
            object : CountDownTimer(2000, 1000) {
                override fun onTick(millisUntilFinished: Long) {

                }

                override fun onFinish() {
                    cancel();
                    clock = false
                }
            }.start()
        } else super.onBackPressed()
    }


    /**
     * Serves the prebuilt views by position instead of inflating new ones, and returns each view
     * itself as the page key, so isViewFromObject can compare by equality.
     */
    private class GuideViewPagerAdapter(private val viewList: List<View>) : PagerAdapter() {
        override fun getCount(): Int {
            return viewList.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = viewList[position]
            // A view that still has a parent would make addView throw, so the removal in
            // destroyItem is what lets a page be shown again after it is swiped away and back.
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }
}
