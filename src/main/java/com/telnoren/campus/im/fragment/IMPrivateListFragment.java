/*
 * The private conversation tab. It installs the list fragment that IMManager returns for type 0
 * and hides the empty panel before each refresh, so a stale "no message" view is not left on
 * screen while the base checks conversations again.
 */
package com.telnoren.campus.im.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.telnoren.campus.im.R;
import com.telnoren.campus.im.log.RunningInfo;
import com.telnoren.campus.im.manager.IIMListRefreshListener;
import com.telnoren.campus.im.manager.IMManager;

public class IMPrivateListFragment extends BaseIMListFragment implements IIMListRefreshListener {

    @Override
    protected void init(View view) {
        super.init(view);
    }

    @Override
    protected void initIMListFragment() {
        // Type 0 selects the private list; IMGroupListFragment passes 1.
        Fragment target = IMManager.getInstance().getListFragmentByType(getActivity(), 0);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        Fragment temp = getChildFragmentManager().findFragmentById(R.id.module_im_fragment_chat_list_container);
        if (temp != null) {
            ft.remove(temp);
        }
        RunningInfo.out("############## 新私聊列表页面: " + target.hashCode());
        // Replaces whatever is in the container, so repeated refreshes keep one list child.
        ft.replace(R.id.module_im_fragment_chat_list_container, target).commitAllowingStateLoss();
    }

    @Override
    public void onListener() {
        // Null on the first call, because the base's init runs onListener before it looks up the
        // panel views.
        if (module_im_fragment_chat_no_message_panel != null) {
            module_im_fragment_chat_no_message_panel.setVisibility(View.GONE);
        }
        super.onListener();
    }

}
