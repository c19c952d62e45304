/*
 * Messaging screen with three pages (notice, group, private) in a ViewPager, driven by a row of
 * tab labels. Tabs and pager stay in sync both ways: a tab click sets the pager page, and a page
 * change restyles the tabs and calls IMManager.conn. Becoming visible while logged in posts a
 * connection event. Unread markers for the group and private tabs are toggled by helper methods.
 */
package com.telnoren.campus.im;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnoren.campus.framework.event.im.IMEventFactory;
import com.telnoren.campus.im.Utils.Utils;
import com.telnoren.campus.im.adapter.IMFragmentAdapter;
import com.telnoren.campus.im.manager.IMManager;

@Deprecated
public class IMFragment extends Fragment implements
        View.OnClickListener {

    /**
     * Tab labels; the selected one is shown by being disabled.
     */
    private TextView module_im_top_tab_notice = null;
    private TextView module_im_top_tab_group = null;
    private TextView module_im_top_tab_private = null;
    /**
     * Unread-marker views, toggled between VISIBLE and GONE by the show*UnreadTips helpers.
     */
    private TextView module_im_top_tab_private_point = null;
    private TextView module_im_top_tab_group_point = null;

    private IMFragmentAdapter adpt = null;
    private ViewPager vp = null;

    public IMFragment() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints can arrive before the fragment is attached, so there is no activity
        // yet.
        if (!isVisibleToUser || getActivity() == null) {
            return;
        }
        // Returns for logged-out users, so only the logged-in path below is reached.
        if (!Utils.isLogin()) {
            return;
        }
        if (Utils.isLogin()) {
            IMEventFactory.postConnectionEvent();
        } else {
            IMEventFactory.postLogoutEvent();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.campus_im_fragment, null);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void init(View view) {
        module_im_top_tab_notice =(TextView) view.findViewById(R.id.module_im_top_tab_notice) ;
        module_im_top_tab_group =(TextView) view.findViewById(R.id.module_im_top_tab_group) ;
        module_im_top_tab_private =(TextView) view.findViewById(R.id.module_im_top_tab_private) ;
        module_im_top_tab_private_point =(TextView) view.findViewById(R.id.module_im_top_tab_private_point) ;
        module_im_top_tab_group_point =(TextView) view.findViewById(R.id.module_im_top_tab_group_point) ;
        module_im_top_tab_notice.setOnClickListener(this);
        module_im_top_tab_group.setOnClickListener(this);
        module_im_top_tab_private.setOnClickListener(this);
        vp = (ViewPager) view.findViewById(R.id.module_im_vp);
        // A limit of 3 covers all three pages, so switching tabs doesn't destroy and rebuild child
        // pages.
        vp.setOffscreenPageLimit(3);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switchTab(position);
                // Every page selection, swiped or clicked, calls conn with -1 and null arguments.
                IMManager.getInstance().conn(getActivity(), -1, null, null);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The child fragment manager ties the pages to this fragment's lifecycle.
        adpt = new IMFragmentAdapter(getChildFragmentManager());
        vp.setAdapter(adpt);

        // Highlights the first tab to match the pager's starting page.
        switchTab(0);
    }

    /**
     * Re-enables every tab, then disables only the one for position 0 to 2; any other position
     * leaves all three enabled.
     */
    private void switchTab(int position) {
        module_im_top_tab_group.setEnabled(true);
        module_im_top_tab_notice.setEnabled(true);
        module_im_top_tab_private.setEnabled(true);
        switch (position) {
            case 0:
                module_im_top_tab_notice.setEnabled(false);
                break;
            case 1:
                module_im_top_tab_group.setEnabled(false);
                break;
            case 2:
                module_im_top_tab_private.setEnabled(false);
                break;
        }
    }


    private void showGroupUnreadTips(boolean flag) {
        if (flag) {
            module_im_top_tab_group_point.setVisibility(View.VISIBLE);
        } else {
            module_im_top_tab_group_point.setVisibility(View.GONE);
        }
    }

    private void showPrivateUnreadTips(boolean flag) {
        if (flag) {
            module_im_top_tab_private_point.setVisibility(View.VISIBLE);
        } else {
            module_im_top_tab_private_point.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the tabs right away, then moves the pager; when the page actually changes,
     * onPageSelected runs switchTab again and calls conn.
     */
    @Override
    public void onClick(View v) {
        if (v == module_im_top_tab_group) {
            switchTab(1);
            vp.setCurrentItem(1);
        } else if (v == module_im_top_tab_notice) {
            switchTab(0);
            vp.setCurrentItem(0);
        } else if (v == module_im_top_tab_private) {
            switchTab(2);
            vp.setCurrentItem(2);
        }
    }
}
