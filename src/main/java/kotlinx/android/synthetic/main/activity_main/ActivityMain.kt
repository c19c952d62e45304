/*
 * Extension properties on Activity that look up each view of activity_main by its id.
 */
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import com.telnoren.campus.R
import com.telnoren.campus.view.CampusBottomNavigationBarView
import com.telnoren.campus.view.NoScrollViewPager
import com.telnoren.campus.view.PublishShadeView

/** The views of layout activity_main, as the synthetic-accessor plugin gave them. */
val Activity.activity_main_view_pager: NoScrollViewPager
    get() = findViewById(R.id.activity_main_view_pager)

/**
 * Each read calls findViewById again; nothing is cached, and the view type comes from the
 * property's declared type.
 */
val Activity.activity_main_bottom_shade_view: PublishShadeView
    get() = findViewById(R.id.activity_main_bottom_shade_view)

val Activity.activity_main_bottom_navigation_bar: CampusBottomNavigationBarView
    get() = findViewById(R.id.activity_main_bottom_navigation_bar)
