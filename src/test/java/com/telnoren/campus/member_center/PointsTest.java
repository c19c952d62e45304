package com.telnoren.campus.member_center;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telnoren.campus.framework.bean.UserInfoBean;
import com.telnoren.campus.framework.user.User;
import com.telnoren.campus.test.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The points page as the mine tab opens it, its record and sign-in pages. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void signedIn() {
        UserInfoBean user = new UserInfoBean();
        user.setUserId("1001");
        User.getInstance().setUserInfo(user);
    }

    @After
    public void signedOut() {
        User.getInstance().setUserInfo(null);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen the tap on view id of activity starts. */
    private static <T extends Activity> T follow(Activity activity, int id, Class<T> screen) {
        activity.findViewById(id).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().visible().get();
    }

    /** Row 0 of the sign-in list, laid out. */
    private static View today(IntegralSignActivity sign) throws Exception {
        ListView week = sign.findViewById(R.id.integral_list);
        StandIn.await(() -> week.getAdapter() != null && week.getChildCount() > 0);
        assertEquals(7, week.getAdapter().getCount());
        return week.getChildAt(0);
    }

    @Test
    public void totalRulesRecordsAndThisWeek() throws Exception {
        IntegralActivity points = Robolectric.buildActivity(IntegralActivity.class).setup().visible().get();
        StandIn.await(() -> text(points, R.id.jifen).equals("120"));
        ListView rules = points.findViewById(R.id.integral_earn_list);
        StandIn.await(() -> rules.getAdapter() != null);
        points.findViewById(R.id.integral_earn).performClick();
        assertEquals(View.VISIBLE, rules.getVisibility());
        assertEquals(3, rules.getAdapter().getCount());

        IntegralRecordActivity record = follow(points, R.id.integral_record, IntegralRecordActivity.class);
        assertEquals("120", text(record, R.id.total_integral));
        ListView rows = record.findViewById(R.id.integral_record_list);
        StandIn.await(() -> rows.getAdapter() != null);
        assertEquals(3, rows.getAdapter().getCount());
        assertEquals("userId=1001", standIn.server.last("/score/listLatestScore").query);

        IntegralSignActivity sign = follow(points, R.id.integral_sign, IntegralSignActivity.class);
        assertEquals("积分+5", ((TextView) today(sign).findViewById(R.id.sign_today_sign3)).getText().toString());
    }

    @Test
    public void signingInTwiceShowsTheServersRefusal() throws Exception {
        Intent intent = new Intent().putExtra("Integral", 120);
        IntegralSignActivity sign = Robolectric.buildActivity(IntegralSignActivity.class, intent).setup().visible().get();
        View today = today(sign);
        today.findViewById(R.id.sign_today_sign3).performClick();
        StandIn.await(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("125", text(sign, R.id.jifen));
        assertEquals("已签到", ((TextView) today.findViewById(R.id.sign_today_sign)).getText().toString());

        standIn.server.respond("GET", "/sign/sign", 200, null, "{\"success\":false,\"description\":\"今天已经签到过了\"}", 1);
        IntegralSignActivity again = Robolectric.buildActivity(IntegralSignActivity.class, intent).setup().visible().get();
        today(again).findViewById(R.id.sign_today_sign3).performClick();
        StandIn.await(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("120", text(again, R.id.jifen));
    }
}
