/*
 * Serves a fixed list of fragments to a ViewPager by position, with optional tab titles taken from
 * a parallel array at the same index.
 */
package com.telnoren.campus.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import java.util.ArrayList

class ViewPagerAdapter(fm:FragmentManager, private var arrayList:ArrayList<Fragment>, private val titleList:Array<String>? =null):FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return arrayList[position]
    }

    override fun getCount(): Int {
        return arrayList.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Without a title array, every page title is the empty string.
        return (titleList?.get(position)?:"")
    }
}
