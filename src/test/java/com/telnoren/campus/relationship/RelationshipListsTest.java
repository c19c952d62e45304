package com.telnoren.campus.relationship;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telnoren.campus.framework.bean.UserInfoBean;
import com.telnoren.campus.framework.sp.SPUtils;
import com.telnoren.campus.framework.user.User;
import com.telnoren.campus.relationship.bean.StrangerInfo;
import com.telnoren.campus.test.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Same city, same school and friend requests, each opened by its route. */
@RunWith(RobolectricTestRunner.class)
public class RelationshipListsTest {
    @Rule
    public StandIn standIn = new StandIn();

    private final Application app = RuntimeEnvironment.getApplication();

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

    private Activity open(String route) throws Exception {
        ARouter.getInstance().build(route).navigation();
        StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void sameCityListsStrangersAndSendsARequest() throws Exception {
        Activity screen = open("/relationship/sameCity");
        RecyclerView list = screen.findViewById(R.id.same_city_recycler);
        StandIn.await(() -> list.getChildCount() == 3);
        View row = list.getChildAt(1);
        assertEquals("孙悦", text(row, R.id.item_same_city_name));
        assertEquals("暂无更多~", text(list.getChildAt(2), R.id.load_more_tv));

        row.findViewById(R.id.item_same_city_add).performClick();
        StandIn.await(() -> list.getChildAt(1).findViewById(R.id.item_same_city_flag).getVisibility() == View.VISIBLE);
        assertTrue(standIn.server.last("/contacts/saveZcFriendRequest").body.contains("\"friendId\":212"));
    }

    @Test
    public void sameSchoolSortsStrangersUnderTheirLettersAndSendsARequest() throws Exception {
        Activity screen = open("/relationship/sameSchool");
        ListView list = screen.findViewById(R.id.same_school_pinnedListView);
        StandIn.await(() -> list.getChildCount() == 5);
        String[] names = {"Amy", "陈曦", "曹宇", "周航", "7号"};
        String[] titles = {"A", "C", null, "Z", "#"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((StrangerInfo) list.getItemAtPosition(i)).getPersonInfo().userName);
            View title = list.getChildAt(i).findViewById(R.id.item_same_school_tv_letter);
            assertEquals(titles[i], title.getVisibility() == View.VISIBLE ? text(list.getChildAt(i), R.id.item_same_school_tv_letter) : null);
        }

        // The letter bar holds A, C, Z and #: a touch on its lowest quarter selects "#", the last row.
        View blade = screen.findViewById(R.id.same_school_letterListView);
        blade.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, blade.getHeight() - 1, 0));
        StandIn.await(() -> list.getSelectedItemPosition() == 4);

        list.getChildAt(2).findViewById(R.id.item_same_school_add_frame).performClick();
        StandIn.await(() -> list.getChildAt(2).findViewById(R.id.item_same_school_flag).getVisibility() == View.VISIBLE);
        assertTrue(standIn.server.last("/contacts/saveZcFriendRequest").body.contains("\"friendId\":225"));
    }

    @Test
    public void friendRequestsAreAgreedAndRefused() throws Exception {
        SPUtils counts = new SPUtils(app, "1001");
        counts.putInt("friend_apply_num", 4);
        Activity screen = open("/relationship/friendApply");
        RecyclerView list = screen.findViewById(R.id.friend_apply_recycler);
        StandIn.await(() -> list.getChildCount() == 2);
        assertEquals(0, counts.getInt("friend_apply_num"));

        list.getChildAt(0).findViewById(R.id.item_apply_agree).performClick();
        StandIn.await(() -> "已同意".equals(text(list.getChildAt(0), R.id.item_apply_flag)));
        assertTrue(standIn.server.last("/contacts/saveZcAgreeFriend").body.contains("\"friendId\":231"));

        list.getChildAt(1).findViewById(R.id.item_apply_refuse).performClick();
        StandIn.await(() -> "已拒绝".equals(text(list.getChildAt(1), R.id.item_apply_flag)));
        assertTrue(standIn.server.last("/contacts/saveZcRefuseFriend").body.contains("\"friendId\":232"));
    }
}
