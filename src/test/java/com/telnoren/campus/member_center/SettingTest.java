package com.telnoren.campus.member_center;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telnoren.campus.framework.bean.UserInfoBean;
import com.telnoren.campus.framework.event.LogoutEvent;
import com.telnoren.campus.framework.user.User;
import com.telnoren.campus.member_center.activity.SettingActivity;
import com.telnoren.campus.test.StandIn;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen, opened by its route: logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    @Rule
    public StandIn standIn = new StandIn();

    /** What MainActivity hears. */
    public static class Listener {
        final List<LogoutEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(LogoutEvent event) {
            events.add(event);
        }
    }

    @Test
    public void logoutClearsTheUserAndPostsTheEvent() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.setUserId("1001");
        User.getInstance().setUserInfo(user);
        User.getInstance().setSessionId("session-1");
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/mine/setting").navigation();
        StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        Activity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        try {
            setting.findViewById(R.id.lib_campus_member_center_activity_setting_logout_button).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        assertEquals(1, listener.events.size());
        assertNull(User.getInstance().getSessionId());
        assertNull(User.getInstance().getUserInfo());
        assertTrue(setting.isFinishing());
    }
}
