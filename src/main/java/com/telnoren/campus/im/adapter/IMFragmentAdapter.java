/*
 * Creates a new fragment for each of three pages, and any position from 2 upward returns the
 * private list. FragmentPagerAdapter calls getItem only when its manager holds no fragment for
 * that position, so each page is normally built once.
 */
package com.telnoren.campus.im.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telnoren.campus.im.fragment.IMGroupListFragment;
import com.telnoren.campus.im.fragment.IMPrivateListFragment;
import com.telnoren.campus.im.fragment.NoticeFragment;

/**
 * IMFragment's pages: 0 the notices, 1 the groups, 2 the private chats.
 */
@Deprecated
public class IMFragmentAdapter extends FragmentPagerAdapter {

    public IMFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new NoticeFragment();
        }
        if (position == 1) {
            return new IMGroupListFragment();
        }
        return new IMPrivateListFragment();
    }

    @Override
    public int getCount() {
        return 3;
    }
}
