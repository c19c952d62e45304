/*
 * Shows three notice rows, each with its title, last content and unread badge, read from
 * PushProvider. Rows refresh on every resume and whenever IMAndPushBroadcast reports a count
 * change of type 1. The listener is added once the rows exist and removed when the view goes, so
 * refresh only runs while the rows are there. Tapping a row opens its list through ARouter.
 */
package com.telnoren.campus.im.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telnoren.campus.framework.event.IMAndPushBroadcast;
import com.telnoren.campus.framework.sp.PushProvider;
import com.telnoren.campus.im.R;

/**
 * 通知: system, dynamic and friend messages, each with its unread count and last content; a tap
 * opens that list.
 */
public class NoticeFragment extends Fragment implements View.OnClickListener {

    private View campus_im_notice_system = null;
    private View campus_im_notice_dynamic = null;
    private View campus_im_notice_friend = null;

    /**
     * Held in a field so the same instance that was added can be removed again.
     */
    private final IMAndPushBroadcast.IUnreadCountListener listener = new IMAndPushBroadcast.IUnreadCountListener() {
        @Override
        public void onUnreadCountOnMainThread(int type, int count) {
            if (type == 1) {
                refresh();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.campus_im_fragment_notice, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        campus_im_notice_system = view.findViewById(R.id.campus_im_notice_system);
        campus_im_notice_dynamic = view.findViewById(R.id.campus_im_notice_dynamic);
        campus_im_notice_friend = view.findViewById(R.id.campus_im_notice_friend);
        campus_im_notice_system.setOnClickListener(this);
        campus_im_notice_dynamic.setOnClickListener(this);
        campus_im_notice_friend.setOnClickListener(this);
        // Added after the rows are found, because a callback arriving earlier would bind to null
        // views.
        IMAndPushBroadcast.addListener(listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on each resume picks up counts that changed while another screen was on top.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removed with the views rather than in onDestroy, to mirror the add in onViewCreated, so
        // a fragment kept by a pager without views gets no refresh.
        IMAndPushBroadcast.removeListener(listener);
    }

    private void refresh() {
        // Counts and contents are read again on every refresh rather than kept in the fragment.
        PushProvider pushProvider = new PushProvider(getContext());
        bind(campus_im_notice_system, R.string.campus_im_notice_system, pushProvider.getSystemCount(), pushProvider.getSystemLastContent());
        bind(campus_im_notice_dynamic, R.string.campus_im_notice_dynamic, pushProvider.getDynamicCount(), pushProvider.getDynamicLastContent());
        bind(campus_im_notice_friend, R.string.campus_im_notice_friend, pushProvider.getFriendCount(), pushProvider.getFriendLastContent());
    }

    private void bind(View row, int title, int count, String content) {
        ((TextView) row.findViewById(R.id.campus_im_notice_item_title)).setText(title);
        TextView contentView = (TextView) row.findViewById(R.id.campus_im_notice_item_content);
        // A null or empty last content shows the placeholder text instead of a blank line.
        if (TextUtils.isEmpty(content)) {
            contentView.setText(R.string.campus_im_notice_empty);
        } else {
            contentView.setText(content);
        }
        TextView countView = (TextView) row.findViewById(R.id.campus_im_notice_item_count);
        countView.setText(String.valueOf(count));
        // A count of zero or below hides the badge, while 3 shows "3".
        countView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Rows are told apart by identity, compared against the fields set in onViewCreated.
        if (v == campus_im_notice_system) {
            ARouter.getInstance().build("/im/notify").navigation();
        } else if (v == campus_im_notice_dynamic) {
            ARouter.getInstance().build("/im/dynamic").navigation();
        } else if (v == campus_im_notice_friend) {
            ARouter.getInstance().build("/im/friend").navigation();
        }
    }
}
