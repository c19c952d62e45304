/*
 * Pager adapter that returns prebuilt PupilFragments by index, with a count equal to the list
 * size.
 */
package com.android.hydra.chest.pupil

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

class PupilViewPagerAdapter(fm: FragmentManager, private val arrayList: List<PupilFragment>) : FragmentStatePagerAdapter(fm) {
    /**
     * The same prebuilt instance is returned for a given position every time the adapter asks for
     * that page.
     */
    override fun getItem(position: Int): Fragment {
        return this.arrayList[position]
    }

    override fun getCount(): Int {
        return this.arrayList.size
    }
}
