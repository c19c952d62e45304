/*
 * When a fragment becomes visible and Utils reports a login, posts an IM connection event;
 * subclasses inherit this by calling super.setUserVisibleHint.
 */
package com.telnoren.campus.im.fragment;

import android.support.v4.app.Fragment;

import com.telnoren.campus.framework.event.im.IMEventFactory;
import com.telnoren.campus.im.Utils.Utils;

public class BaseFragment extends Fragment {
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			if (Utils.isLogin()) {
				IMEventFactory.postConnectionEvent();
			}
		}
	}
}
