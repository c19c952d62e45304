/*
 * Opens each relationship screen by its ARouter route against the StandIn server's data, then
 * clicks rows, posts events and checks both the views and the requests the server recorded. open
 * navigates, and started turns the activity intent Robolectric captured into a controller whose
 * lifecycle has not run yet, so each test picks setup() or a partial lifecycle. Every controller
 * goes into opened so @After can end the screens before the user is cleared. Where a test needs an
 * answer other than the server's data, it sets one with respond before the screen asks for it.
 */
package com.telnoren.campus.relationship;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telnoren.campus.framework.bean.UserInfoBean;
import com.telnoren.campus.framework.sp.SPUtils;
import com.telnoren.campus.framework.user.User;
import com.telnoren.campus.relationship.event.ApplyEvent;
import com.telnoren.campus.test.StandIn;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The relationship screens, each opened by its route against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RelationshipTest {
    @Rule
    public StandIn standIn = new StandIn();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller started() built, including screens a test opens from another screen, such
     * as a stranger's page.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void signedIn() {
        UserInfoBean user = new UserInfoBean();
        user.setUserId("1001");
        User.getInstance().setUserInfo(user);
    }

    @After
    public void signedOut() {
        for (ActivityController<? extends Activity> screen : opened) {
            // This @After runs before the rule's after(), so these screens have already left the
            // rule's tracked sets when it ends the rest.
            screen.pause().stop().destroy();
        }
        User.getInstance().setUserInfo(null);
    }

    private ActivityController<? extends Activity> open(String route, String userId) throws Exception {
        // List screens pass a null userId; navigation() starts the activity, and Robolectric
        // records the intent instead of running it.
        ARouter.getInstance().build(route).withString("userId", userId).navigation();
        return started();
    }

    /** The screen the app asked for last, not yet created. */
    private ActivityController<? extends Activity> started() throws Exception {
        // Peeking waits without taking the intent; getNextStartedActivity then removes it, so the
        // next call sees the screen started after this one.
        StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The activity class is taken from the intent's component, so the route decides which
        // screen is built.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        opened.add(screen);
        return screen;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private boolean sent(String path, String field) {
        // Body and query are searched together, so one helper covers JSON bodies such as
        // "\"friendId\":212" and query strings such as "friendId=201"; last(path) is null until
        // the path was called once.
        return standIn.server.last(path) != null && (standIn.server.last(path).body + standIn.server.last(path).query).contains(field);
    }

    @Test
    public void sameCityListsStrangersAndSendsARequest() throws Exception {
        RecyclerView list = open("/relationship/sameCity", null).setup().get().findViewById(R.id.same_city_recycler);
        // Child 1 is the stranger 孙悦 and child 2 the load-more footer, which ends the list.
        StandIn.await(() -> list.getChildCount() == 3);
        assertEquals("孙悦", text(list.getChildAt(1), R.id.item_same_city_name));
        assertEquals("暂无更多~", text(list.getChildAt(2), R.id.load_more_tv));

        list.getChildAt(1).findViewById(R.id.item_same_city_add).performClick();
        // The flag shows only once the request answer is in, so its visibility marks the request
        // as done.
        StandIn.await(() -> list.getChildAt(1).findViewById(R.id.item_same_city_flag).getVisibility() == View.VISIBLE);
        assertTrue(sent("/contacts/saveZcFriendRequest", "\"friendId\":212"));

        // A request from a stranger's page reloads the list from its first page.
        standIn.server.respond("GET", "/community/listZcHomeTrendAction", 200, null, "{\"data\":[]}", 1);
        // Tapping the stranger's row opens that stranger's personal page, which started() then
        // picks up.
        list.getChildAt(1).performClick();
        Activity page = started().setup().get();
        // The apply text is hidden while no request is pending, so the icon below sends a new one.
        StandIn.await(() -> page.findViewById(R.id.person_info_tv_apply).getVisibility() == View.GONE);
        // Clearing the log means the list request awaited below can only be the reload after the
        // request.
        standIn.server.clearRequests();
        page.findViewById(R.id.person_info_imgVi_apply).performClick();
        StandIn.await(() -> standIn.server.last("/contacts/listZcStrangerInCity") != null);
        // The reload starts again from page 1 instead of continuing from the page already shown.
        assertTrue(standIn.server.last("/contacts/listZcStrangerInCity").query.contains("currentPage=1"));
        StandIn.await(() -> list.getChildCount() == 3);
    }

    @Test
    public void sameCityShowsStrangersARefreshFindsAfterAnEmptyFirstPage() throws Exception {
        // The first list answer is empty, so the screen shows its no-data view first.
        standIn.server.respond("GET", "/contacts/listZcStrangerInCity", 200, null, "{\"list\":[]}", 1);
        Activity screen = open("/relationship/sameCity", null).setup().get();
        RecyclerView list = screen.findViewById(R.id.same_city_recycler);
        View none = screen.findViewById(R.id.relationship_friend_none_linear);
        StandIn.await(() -> none.getVisibility() == View.VISIBLE);

        // what the swipe layout does after a pull
        SwipeRefreshLayout swipe = screen.findViewById(R.id.same_city_swipe);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) screen).onRefresh();
        // Refreshing ends when the answer is in; the reload gets the server's data, so the no-data
        // view hides and the three children return.
        StandIn.await(() -> !swipe.isRefreshing());
        assertEquals(View.GONE, none.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        StandIn.await(() -> list.getChildCount() == 3);
        assertEquals("孙悦", text(list.getChildAt(1), R.id.item_same_city_name));
    }

    @Test
    public void sameSchoolDropsItsRowsWhenTheReloadAfterARequestFails() throws Exception {
        ListView list = open("/relationship/sameSchool", null).setup().get().findViewById(R.id.same_school_pinnedListView);
        StandIn.await(() -> list.getChildCount() == 5);
        // The next school list answer is a 500 carrying a message.
        standIn.server.respond("GET", "/contacts/listZcStrangerInSchool", 500, null, "{\"code\":500,\"msg\":\"服务器繁忙\"}", 1);
        // An ApplyEvent on the default EventBus makes the screen reload its strangers.
        EventBus.getDefault().post(new ApplyEvent());
        StandIn.await(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed reload, the message is shown as a toast and the rows already shown are
        // removed, leaving 0 children.
        StandIn.await(() -> list.getChildCount() == 0);
    }

    @Test
    public void sameSchoolSortsStrangersUnderTheirLettersAndSendsARequest() throws Exception {
        Activity screen = open("/relationship/sameSchool", null).setup().get();
        ListView list = screen.findViewById(R.id.same_school_pinnedListView);
        StandIn.await(() -> list.getChildCount() == 5);
        // Each entry is letter, space, name; a row without a visible letter gives "" plus the
        // space, so " 曹宇" is the second C row under 陈曦, and "7号" sorts under "#".
        String[] rows = {"A Amy", "C 陈曦", " 曹宇", "Z 周航", "# 7号"};
        for (int i = 0; i < rows.length; i++) {
            View row = list.getChildAt(i);
            boolean titled = row.findViewById(R.id.item_same_school_tv_letter).getVisibility() == View.VISIBLE;
            assertEquals(rows[i], (titled ? text(row, R.id.item_same_school_tv_letter) : "") + " " + text(row, R.id.item_same_school_name));
        }
        // The letter bar holds A, C, Z and #: its lowest point is "#", the last row.
        View blade = screen.findViewById(R.id.same_school_letterListView);
        // ACTION_DOWN at x 1 and one pixel above the bar's bottom touches its last letter.
        blade.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, blade.getHeight() - 1, 0));
        // Touching "#" selects its first row, position 4.
        StandIn.await(() -> list.getSelectedItemPosition() == 4);

        // Row 2 is 曹宇, whose request carries friendId 225.
        list.getChildAt(2).findViewById(R.id.item_same_school_add_frame).performClick();
        StandIn.await(() -> list.getChildAt(2).findViewById(R.id.item_same_school_flag).getVisibility() == View.VISIBLE);
        assertTrue(sent("/contacts/saveZcFriendRequest", "\"friendId\":225"));
    }

    @Test
    public void friendRequestsAreAgreedAndRefused() throws Exception {
        SPUtils counts = new SPUtils(app, "1001");
        // The friend-apply counter is set to 4 so the test can see the screen reset it.
        counts.putInt("friend_apply_num", 4);
        RecyclerView list = open("/relationship/friendApply", null).setup().get().findViewById(R.id.friend_apply_recycler);
        StandIn.await(() -> list.getChildCount() == 2);
        // Opening the request list clears the friend-apply counter to 0 once the rows are in.
        assertEquals(0, counts.getInt("friend_apply_num"));

        // Row 0 (friend 231) is agreed and row 1 (friend 232) refused; each row's flag text
        // changes when its answer is in.
        list.getChildAt(0).findViewById(R.id.item_apply_agree).performClick();
        StandIn.await(() -> "已同意".equals(text(list.getChildAt(0), R.id.item_apply_flag)));
        assertTrue(sent("/contacts/saveZcAgreeFriend", "\"friendId\":231"));
        list.getChildAt(1).findViewById(R.id.item_apply_refuse).performClick();
        StandIn.await(() -> "已拒绝".equals(text(list.getChildAt(1), R.id.item_apply_flag)));
        assertTrue(sent("/contacts/saveZcRefuseFriend", "\"friendId\":232"));
    }

    @Test
    public void ownFriendListIsLetteredAndOffersChat() throws Exception {
        ListView list = open("/relationship/friendList", null).setup().get().findViewById(R.id.friendListView);
        StandIn.await(() -> list.getChildCount() == 2);
        // Row 0 carries the letter header B; row 1 is friend 郑好, whose chat icon is visible.
        assertEquals("B", text(list.getChildAt(0), R.id.item_friend_tv_letter));
        assertEquals("郑好", text(list.getChildAt(1), R.id.item_friend_name));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.item_friend_imgVi_chat).getVisibility());
    }

    /**
     * The dynamics rows are data-bound and DataBinderMapper is not in the build yet, so this page is
     * not made visible (no row is laid out); the header is read through the list's adapter.
     */
    @Test
    public void personalPageShowsInfoRadarLabelsAndDynamics() throws Exception {
        // The base info answer gives user 201 userType 2 and a school and major, which the header
        // shows below.
        standIn.server.respond("GET", "/community/zcUserBaseInfo", 200, null, "{\"data\":{\"userId\":201,\"userName\":\"张小明\","
                + "\"userType\":2,\"schoolName\":\"城南大学\",\"majorName\":\"软件工程\",\"shopState\":1}}", 1);
        RecyclerView list = open("/relationship/personalPage", "201").create().start().resume().get().findViewById(R.id.dynamics_info_recycler);
        StandIn.await(() -> list.getAdapter().getItemCount() == 3);
        // The test reads texts from the holder of view type 10000 after it is created, so that
        // holder wraps the header view the screen fills in.
        View header = list.getAdapter().createViewHolder(list, 10000).itemView;
        ViewGroup labels = header.findViewById(R.id.person_info_flex);
        // Labels and radar texts come from separate requests, so both are awaited before any is
        // read.
        StandIn.await(() -> labels.getChildCount() == 3 && !text(header, R.id.radar_1).isEmpty());

        assertTrue(sent("/community/zcUserBaseInfo", "userId=201"));
        assertTrue(sent("/community/listZcHomeTrendAction", "homeUserId=201"));
        // userType 2 is shown as 服务商, and school and major are joined with " - ".
        assertEquals("张小明 服务商 城南大学 - 软件工程", text(header, R.id.person_info_name) + " " + text(header, R.id.person_info_tv1)
                + " " + text(header, R.id.person_info_school_and_profession));
        assertEquals(View.VISIBLE, header.findViewById(R.id.relationship_growth_radar).getVisibility());
        // Each radar line is a quality name and its score, taken from the growth data.
        assertEquals("经营潜质:60 领导潜质:20", text(header, R.id.radar_1) + " " + text(header, R.id.radar_2));
        assertEquals("网页设计", ((TextView) labels.getChildAt(0)).getText().toString());
    }

    @Test
    public void personalPageTakesGrowthAnswersWithoutData() throws Exception {
        standIn.server.respond("GET", "/community/zcUserBaseInfo", 200, null, "{\"data\":{\"userId\":201,\"userName\":\"张小明\",\"userType\":2}}", 1);
        // One category has no labels and the other has one, so only "靠谱" can be shown.
        standIn.server.respond("GET", "/resume/listGrowthLabel", 200, null, "{\"data\":[{\"category\":\"专业\"},{\"category\":\"性格\",\"labels\":[\"靠谱\"]}]}", 1);
        // An empty properties object gives the radar no data.
        standIn.server.respond("GET", "/resume/getGrowthProperties", 200, null, "{}", 1);
        RecyclerView list = open("/relationship/personalPage", "201").create().start().resume().get().findViewById(R.id.dynamics_info_recycler);
        View header = list.getAdapter().createViewHolder(list, 10000).itemView;
        ViewGroup labels = header.findViewById(R.id.person_info_flex);
        // The category without labels adds no view, so one label view is the full list.
        StandIn.await(() -> labels.getChildCount() == 1);
        // Waiting until every answer is in means the empty radar text below is the final state.
        StandIn.settle();
        assertEquals("靠谱", ((TextView) labels.getChildAt(0)).getText().toString());
        // With no growth properties radar_1 stays empty.
        assertEquals("", text(header, R.id.radar_1));
    }

    @Test
    public void addThenRemoveAFriend() throws Exception {
        // The personal page's dynamics come back empty here.
        standIn.server.respond("GET", "/community/listZcHomeTrendAction", 200, null, "{\"data\":[]}", 2);
        Activity page = open("/relationship/personalPage", "201").setup().get();
        TextView state = page.findViewById(R.id.person_info_tv_apply);
        // Not applied yet (state 1) hides the state text; the icon then sends a request.
        StandIn.await(() -> state.getVisibility() == View.GONE);
        page.findViewById(R.id.person_info_imgVi_apply).performClick();
        // Once the request is answered, the state text shows 申请中 and becomes visible.
        StandIn.await(() -> "申请中".equals(state.getText().toString()) && state.getVisibility() == View.VISIBLE);
        assertTrue(sent("/contacts/saveZcFriendRequest", "\"friendId\":201"));

        // Now friends: the toolbar menu opens "删除好友", which asks before removing.
        standIn.server.respond("GET", "/contacts/checkZcIsMyFriend", 200, null, "{\"success\":true}", 1);
        // A new personal page is opened; the friend check answers success, so toolbar child 2, the
        // menu, becomes visible.
        ViewGroup toolbar = open("/relationship/personalPage", "201").setup().get().findViewById(R.id.personal_detail_toolbar);
        StandIn.await(() -> toolbar.getChildAt(2).getVisibility() == View.VISIBLE);
        toolbar.getChildAt(2).performClick();
        // The popup's only item is the remove action, and it opens a confirm dialog.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popup_tv).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Clearing the log makes the apply check awaited next one sent after the removal, so its
        // arrival marks the removal as done.
        standIn.server.clearRequests();
        dialog.findViewById(R.id.relationship_dialog_sure).performClick();
        StandIn.await(() -> standIn.server.last("/contacts/checkZcIsApplyFriend") != null);

        // The removal sends the friend id in its query, as friendId=201.
        assertTrue(sent("/contacts/removeZcFriend", "friendId=201"));
        assertEquals("删除好友成功", ShadowToast.getTextOfLatestToast());
        // After removal the page is no longer a friend's, so the menu is hidden again.
        assertEquals(View.GONE, toolbar.getChildAt(2).getVisibility());
    }
}
