package com.telnoren.campus.fragment

import android.os.Bundle
import android.os.Parcelable
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telnoren.campus.R
import com.telnoren.campus.adapter.ViewPagerAdapter

/**
 * The order receive tab: the demand lists (all, same city, same school; the Type each sends to
 * FilterActivity is its position) under a tab strip.
 */
class IndexOrderReceiveFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_index_order_receive, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pages = ViewPagerAdapter(childFragmentManager,
                arrayListOf(ListDemandFragment(), ListCityWideFragment(), ListSchoolmateFragment()),
                arrayOf("全部", "同城", "同校"))
        val pager = view.findViewById<ViewPager>(R.id.fragment_index_order_receive_view_pager)
        pager.offscreenPageLimit = pages.count
        pager.adapter = PrimaryAfterCommit(pages)
        view.findViewById<TabLayout>(R.id.fragment_index_order_receive_tab_layout).setupWithViewPager(pager)
    }

    /**
     * The pages load on their first visible hint and use their views then, but a FragmentPagerAdapter
     * gives that hint before it commits the pages. This one hands the primary page to the pages'
     * adapter only after the commit, when the page's view exists.
     */
    private class PrimaryAfterCommit(private val pages: PagerAdapter) : PagerAdapter() {
        private var primary: Triple<ViewGroup, Int, Any>? = null

        override fun getCount() = pages.count
        override fun isViewFromObject(view: View, item: Any) = pages.isViewFromObject(view, item)
        override fun getPageTitle(position: Int) = pages.getPageTitle(position)
        override fun startUpdate(container: ViewGroup) = pages.startUpdate(container)
        override fun instantiateItem(container: ViewGroup, position: Int) = pages.instantiateItem(container, position)
        override fun destroyItem(container: ViewGroup, position: Int, item: Any) = pages.destroyItem(container, position, item)
        override fun saveState(): Parcelable? = pages.saveState()
        override fun restoreState(state: Parcelable?, loader: ClassLoader?) = pages.restoreState(state, loader)

        override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
            primary = Triple(container, position, item)
        }

        override fun finishUpdate(container: ViewGroup) {
            pages.finishUpdate(container)
            primary?.let { pages.setPrimaryItem(it.first, it.second, it.third) }
            primary = null
        }
    }
}
