package com.telnoren.campus.im;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telnoren.campus.framework.ActivityDelegate;
import com.telnoren.campus.framework.event.IMAndPushBroadcast;
import com.telnoren.campus.framework.event.im.IMEventFactory;
import com.telnoren.campus.framework.event.push.PushEventFactory;
import com.telnoren.campus.framework.sp.PushProvider;
import com.telnoren.campus.im.adapter.MessageAdapter;
import com.telnoren.campus.im.cache.RongYunIDCache;

/**
 * Message screen with notice (page 0) and friend (page 1) tabs; a dot on each tab shows unread
 * messages.
 */
@Route(path = "/notice/main")
public class MessageMainActivity extends ActivityDelegate implements View.OnClickListener {

    private int NOTICEcountSum;
    private int IMcountSum;
    private int countSum;
    private ImageView campus_im_message_back = null;
    private TextView campus_im_message_title = null;
    private TextView campus_im_top_tab_notice = null;
    private TextView campus_im_top_tab_notice_point = null;
    private TextView campus_im_top_tab_friend = null;
    private TextView campus_im_top_tab_friend_point = null;
    private ViewPager campus_im_vp = null;
    private MessageAdapter adapter = null;

    private PushProvider pushProvider = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.campus_im_activity_message);
        campus_im_message_back = (ImageView) findViewById(R.id.campus_im_message_back);
        campus_im_message_title = (TextView) findViewById(R.id.campus_im_message_title);
        campus_im_message_title.setText("消息");
        campus_im_top_tab_notice = (TextView) findViewById(R.id.campus_im_top_tab_notice);
        campus_im_top_tab_notice_point = (TextView) findViewById(R.id.campus_im_top_tab_notice_point);
        campus_im_top_tab_friend = (TextView) findViewById(R.id.campus_im_top_tab_friend);
        campus_im_top_tab_friend_point = (TextView) findViewById(R.id.campus_im_top_tab_friend_point);
        campus_im_vp = (ViewPager) findViewById(R.id.campus_im_vp);

        campus_im_message_back.setOnClickListener(this);
        campus_im_top_tab_notice.setOnClickListener(this);
        campus_im_top_tab_friend.setOnClickListener(this);

        adapter = new MessageAdapter(getSupportFragmentManager()) ;
        campus_im_vp.setAdapter(adapter);
        campus_im_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                switchTab(position) ;
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        switchTab(0);

        // Dots start from the stored unread counts; later changes arrive through the listener
        // below.
        if (PushEventFactory.getPushUnreadcount(this) > 0) {
            campus_im_top_tab_notice_point.setVisibility(View.VISIBLE);
        } else {
            campus_im_top_tab_notice_point.setVisibility(View.GONE);
        }

        if (IMEventFactory.getPrivateUnreadcount() > 0) {
            campus_im_top_tab_friend_point.setVisibility(View.VISIBLE);
        } else {
            campus_im_top_tab_friend_point.setVisibility(View.GONE);
        }

        // Only type 1 (push) and type 6 (IM) are forwarded; msg.obj tells the handler which dot to
        // update, and other types are ignored.
        IMAndPushBroadcast.addListener(new IMAndPushBroadcast.IUnreadCountListener() {
            @Override
            public void onUnreadCountOnMainThread(int type, int count) {

                countSum = 0;
                switch (type) {
                    case 1:
                        // push的未读数
                        Message msg = handler.obtainMessage();
                        msg.obj = false;
                        msg.arg1 = count;
                        handler.sendMessage(msg);
                        break;
                    case 6:
                        Message msgim = handler.obtainMessage();
                        msgim.obj = true;
                        msgim.arg1 = count;
                        handler.sendMessage(msgim);

                        break;
                }

            }
        });

        // Messages sent during onCreate are handled only after it returns on the main thread, so
        // pushProvider is set by then.
        pushProvider = new PushProvider(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IMAndPushBroadcast.removeListener(this);
    }

    private void getPrivateUnreadCount() {
        int count = RongYunIDCache.getUnreadCount();
        if (count <= 0) {
            campus_im_top_tab_friend_point.setVisibility(View.INVISIBLE);
        } else {
            campus_im_top_tab_friend_point.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both tabs are enabled, then the selected one disabled. When called from onPageSelected,
     * setCurrentItem on the current page fires no new selection, so this does not loop.
     */
    private void switchTab(int position) {
        campus_im_top_tab_notice.setEnabled(true);
        campus_im_top_tab_friend.setEnabled(true);

        switch (position) {
            case 0:
                campus_im_top_tab_notice.setEnabled(false);
                campus_im_vp.setCurrentItem(0);
                break;
            case 1:
                campus_im_top_tab_friend.setEnabled(false);
                campus_im_vp.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == campus_im_message_back) {
            this.finish();
        } else if (v == campus_im_top_tab_notice) {
            switchTab(0);
        } else if (v == campus_im_top_tab_friend) {
            switchTab(1);
        }
    }

    /**
     * 主线程更新未读提示
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // obj is the Boolean set by the listener: true means an IM count in arg1, false means
            // push.
            boolean isIMUnreadCount = (boolean) msg.obj;
            if (isIMUnreadCount) {
                // 若IM
                if (msg.arg1 > 0) {
                    campus_im_top_tab_friend_point.setVisibility(View.VISIBLE);
                } else {
                    campus_im_top_tab_friend_point.setVisibility(View.GONE);
                }
            } else {
                // 若其他Push
                int otherPushCount = pushProvider.getSystemCount() + pushProvider.getDynamicCount() + pushProvider.getFriendCount();
                if (otherPushCount > 0) {
                    campus_im_top_tab_notice_point.setVisibility(View.VISIBLE);
                } else {
                    campus_im_top_tab_notice_point.setVisibility(View.GONE);
                }
            }
        }
    };
}
