/*
 * Serves a prebuilt list of fragments to a ViewPager by index. The state adapter may destroy
 * offscreen fragments and later restore their saved state.
 */
package com.android.hydra.pandora.pupil

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

class PupilViewPagerAdapter(fm: FragmentManager, private val arrayList: List<Fragment>) :
    FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment = arrayList[position]

    override fun getCount(): Int = arrayList.size

}
