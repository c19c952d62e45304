/*
 * Opens a full-screen pager over a set of images passed in the intent extras, starting at a given
 * index. Each parcelable in "arrayList" is wrapped in its own PupilFragment under the "uri"
 * argument, and the fragments go to a PupilViewPagerAdapter. An index past the end falls back to
 * the first page. The toolbar title shows a one-based "current of total" indicator, and it is
 * updated on every page change.
 */
package com.android.hydra.pandora.pupil

import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v4.view.ViewPager
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.android.hydra.pandora.R
import java.util.ArrayList
import java.util.Locale

class PupilActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.lib_pandora_activity_pupil)

        // API 19 is the first level that supports FLAG_TRANSLUCENT_STATUS, which lets the layout
        // draw under the status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            val lp = window.attributes
            lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        }

        findViewById<ImageView>(R.id.lib_pandora_tool_bar_navigation_button).setOnClickListener {
            onBackPressed()
        }

        // Both extras are required, and the !! operators throw if the intent lacks them.
        val bundle = intent.extras!!
        val position = bundle.getInt("position")
        val arrayList = bundle.getParcelableArray("arrayList")!!

        val dataList = ArrayList<PupilFragment>()
        for (item in arrayList) {
            val instance = PupilFragment.getInstance()
            val argument = Bundle()
            argument.putParcelable("uri", item)
            instance.arguments = argument

            dataList.add(instance)
        }

        findViewById<ViewPager>(R.id.lib_pandora_pupil_view_pager).adapter =
            PupilViewPagerAdapter(supportFragmentManager, dataList)

        // Example: position 5 with 3 images opens page 0.
        if (position >= arrayList.size) {
            findViewById<ViewPager>(R.id.lib_pandora_pupil_view_pager).currentItem = 0
        } else {
            findViewById<ViewPager>(R.id.lib_pandora_pupil_view_pager).currentItem = position
        }

        // The listener is added after currentItem is set, so it does not fire for the starting
        // page, and the title for that page is set separately below.
        findViewById<ViewPager>(R.id.lib_pandora_pupil_view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }
            override fun onPageScrolled(page: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
            // page is zero-based, so 1 is added. The total is passed as a string, so the format
            // resource must accept a string there.
            override fun onPageSelected(page: Int) {
                findViewById<TextView>(R.id.lib_pandora_tool_bar_title_view).text =
                    String.format(
                        Locale.CHINA,
                        resources.getString(R.string.lib_pandora_pupil_indicator),
                        page + 1,
                        arrayList.size.toString()
                    )
            }
        })

        // The same clamp as above is applied so the first title matches the page actually shown.
        if (position >= arrayList.size) {
            findViewById<TextView>(R.id.lib_pandora_tool_bar_title_view).text =
                String.format(
                    Locale.CHINA,
                    resources.getString(R.string.lib_pandora_pupil_indicator),
                    1,
                    arrayList.size.toString()
                )
        } else {
            findViewById<TextView>(R.id.lib_pandora_tool_bar_title_view).text =
                String.format(
                    Locale.CHINA,
                    resources.getString(R.string.lib_pandora_pupil_indicator),
                    position + 1,
                    arrayList.size.toString()
                )
        }

    }

}
