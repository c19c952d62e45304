package com.telnoren.campus.member_center;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telnoren.campus.framework.bean.UserInfoBean;
import com.telnoren.campus.framework.sp.SPUtils;
import com.telnoren.campus.framework.user.User;
import com.telnoren.campus.member_center.activity.NotificationSettingActivity;
import com.telnoren.campus.test.StandIn;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The notification switches, opened by their route, kept per user. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingTest {
    @Rule
    public StandIn standIn = new StandIn();

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void signedOut() {
        User.getInstance().setUserInfo(null);
    }

    private Activity open(String userId) throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.setUserId(userId);
        User.getInstance().setUserInfo(user);
        ARouter.getInstance().build("/mine/notification").navigation();
        StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationSettingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NotificationSettingActivity.class, intent).setup().get();
    }

    @Test
    public void switchesAreKeptPerUser() throws Exception {
        Activity first = open("1001");
        SwitchCompat dynamic = first.findViewById(R.id.lib_campus_member_center_dynamic_switch);
        assertTrue(dynamic.isChecked());
        dynamic.performClick();
        assertEquals("关闭动态通知", ShadowToast.getTextOfLatestToast());
        assertTrue(new SPUtils(app, "1001").getBoolean("dynamic_notification", false));

        SwitchCompat other = open("1002").findViewById(R.id.lib_campus_member_center_dynamic_switch);
        assertTrue(other.isChecked());

        Activity again = open("1001");
        assertFalse(((SwitchCompat) again.findViewById(R.id.lib_campus_member_center_dynamic_switch)).isChecked());
        assertTrue(((SwitchCompat) again.findViewById(R.id.lib_campus_member_center_system_switch)).isChecked());
    }
}
