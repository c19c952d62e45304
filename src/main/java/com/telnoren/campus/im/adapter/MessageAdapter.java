/*
 * Two-page version of the message tabs: position 0 gives the notice list and every other position
 * the private chat list, while getCount limits the pager to those two.
 */
package com.telnoren.campus.im.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telnoren.campus.im.fragment.IMPrivateListFragment;
import com.telnoren.campus.im.fragment.NoticeFragment;

/**
 * 消息中心: page 0 the notices, page 1 the private chats.
 */
public class MessageAdapter extends FragmentPagerAdapter {

    public MessageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new NoticeFragment();
        }
        return new IMPrivateListFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
