/*
 * The group conversation tab, marked deprecated. It fills the base's child container with the list
 * fragment that IMManager returns for type 1 whenever the base finds group conversations.
 */
package com.telnoren.campus.im.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.telnoren.campus.im.R;
import com.telnoren.campus.im.log.RunningInfo;
import com.telnoren.campus.im.manager.IIMListRefreshListener;
import com.telnoren.campus.im.manager.IMManager;

@Deprecated
public class IMGroupListFragment extends BaseIMListFragment implements IIMListRefreshListener {

    @Override
    protected void init(View view) {
        super.init(view);
        view.findViewById(R.id.module_im_fragment_chat_no_message_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void initIMListFragment() {
        // Type 1 is the value this class passes for its list; IMPrivateListFragment passes 0.
        Fragment target = IMManager.getInstance().getListFragmentByType(getActivity(), 1);
        RunningInfo.out("############# group initIMListFragment: " + getChildFragmentManager());
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        Fragment temp = getChildFragmentManager().findFragmentById(R.id.module_im_fragment_chat_list_container);
        // Removing the current child before replace makes sure no earlier list fragment stays in
        // the container.
        if (temp != null) {
            ft.remove(temp);
        }
        // commitAllowingStateLoss, because this runs from an asynchronous RongIM callback that may
        // come after the host saved its state.
        ft.replace(R.id.module_im_fragment_chat_list_container, target).commitAllowingStateLoss();
    }

}
