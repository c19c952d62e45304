/*
 * Drives the IM message lists and the notice page under Robolectric, with user 1001 signed in and
 * that user's unread counts seeded in SPUtils. A list screen is opened by its ARouter route: the
 * test waits for the started intent on the application shadow and then builds that activity with
 * Robolectric. Paging is triggered by selecting the tenth row and idling the main looper. A
 * refresh calls the SwipeRefreshLayout listener directly. The @After hook clears the broadcast
 * listeners and the User singleton, which would otherwise carry over into the next test in the
 * same process.
 */
package com.telnoren.campus.im;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telnoren.campus.framework.bean.UserInfoBean;
import com.telnoren.campus.framework.event.IMAndPushBroadcast;
import com.telnoren.campus.framework.event.push.PushEventFactory;
import com.telnoren.campus.framework.sp.SPUtils;
import com.telnoren.campus.framework.user.User;
import com.telnoren.campus.im.activity.DynamicMessageActivity;
import com.telnoren.campus.im.fragment.NoticeFragment;
import com.telnoren.campus.test.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message lists, opened by their routes, and the notice page of the message centre. */
@RunWith(RobolectricTestRunner.class)
public class MessageListTest {
    /**
     * The StandIn rule supplies the server whose replies the tests set with respond and whose
     * recorded requests they read with last and requests.
     */
    @Rule
    public StandIn standIn = new StandIn();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Opened on the same id as the signed-in user, 1001, so it reads and writes the same
     * notify_num and dynamic_num values that the screens use.
     */
    private SPUtils counts;

    /**
     * Seeds 2 system and 3 dynamic unread counts; the notice page test expects exactly these
     * numbers, shown as "2" and "3".
     */
    @Before
    public void signedIn() {
        UserInfoBean user = new UserInfoBean();
        user.setUserId("1001");
        User.getInstance().setUserInfo(user);
        counts = new SPUtils(app, "1001");
        counts.putInt("notify_num", 2);
        counts.putInt("dynamic_num", 3);
    }

    /**
     * User is a process-wide singleton and the broadcast listeners are registered globally, so
     * both must be reset here or the next test starts with them.
     */
    @After
    public void dropListeners() {
        IMAndPushBroadcast.cleanListener();
        User.getInstance().setUserInfo(null);
        User.getInstance().setSessionId(null);
    }

    /** The next activity started; ARouter starts it after its interceptors, on another thread. */
    private Intent started() throws Exception {
        // Navigation finishes off the main thread, so the test polls for the intent; peek leaves
        // it queued, and the get that follows consumes that same intent.
        StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Turns the started intent's class name into an Activity subclass and runs it through setup(),
     * so onCreate, onStart and onResume have all run before the list view is looked up.
     */
    private ListView open(String route) throws Exception {
        ARouter.getInstance().build(route).navigation();
        Intent intent = started();
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get().findViewById(R.id.campus_im_message_listview);
    }

    /**
     * Page one is expected to hold ten rows and to zero the given unread count. The next reply
     * then carries two rows, so selecting row 9, the last of the ten, must lead to a page-two
     * request and 10 + 2 = 12 rows.
     */
    private void loadsTwoPages(String route, String path, String count) throws Exception {
        ListView rows = open(route);
        StandIn.await(() -> rows.getAdapter().getCount() == 10);
        assertEquals(0, counts.getInt(count));

        // Only the next request for this path gets this two-row body; page one was already
        // answered before it was set.
        standIn.server.respond("GET", path, 200, null, "{\"list\":[{\"content\":\"第11条\"},{\"content\":\"第12条\"}]}", 1);
        rows.setSelection(9);
        // Lets the scroll callbacks and the load they post run on the paused main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        StandIn.await(() -> rows.getAdapter().getCount() >= 12);
        // last(path) is the most recent recorded request for that path, here the page-two load.
        assertTrue(standIn.server.last(path).query.contains("currentPage=2"));
    }

    @Test
    public void systemMessagesLoadPageOneThenTwo() throws Exception {
        loadsTwoPages("/im/notify", "/push/listSystemMessage", "notify_num");
    }

    @Test
    public void dynamicMessagesLoadPageOneThenTwo() throws Exception {
        loadsTwoPages("/im/dynamic", "/push/listMessage", "dynamic_num");
    }

    /**
     * The first request gets a 500, so the list stays empty and dynamic_num keeps its seeded 3:
     * the count is not cleared when the load fails.
     */
    @Test
    public void aFailedFirstPageKeepsTheUnreadCount() throws Exception {
        standIn.server.respond("GET", "/push/listMessage", 500, null, "{\"code\":500,\"msg\":\"busy\"}", 1);
        ListView rows = open("/im/dynamic");
        // The test first waits until the request has reached the server, then idles long enough
        // for the error reply to be handled before it asserts.
        StandIn.await(() -> standIn.server.last("/push/listMessage") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(0, rows.getAdapter().getCount());
        assertEquals(3, counts.getInt("dynamic_num"));
    }

    @Test
    public void theNoticePageShowsCountsFollowsThemAndOpensAList() throws Exception {
        // A plain FragmentActivity is enough to host the fragment; commitNow attaches it at once,
        // so its views can be looked up on the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NoticeFragment()).commitNow();
        View system = host.findViewById(R.id.campus_im_notice_system);
        View dynamic = host.findViewById(R.id.campus_im_notice_dynamic);
        assertEquals("2", ((TextView) system.findViewById(R.id.campus_im_notice_item_count)).getText().toString());
        assertEquals("3", ((TextView) dynamic.findViewById(R.id.campus_im_notice_item_count)).getText().toString());

        // Setting notify_num to 0 and posting the read-count broadcast makes the page re-read the
        // counts; a zero count hides the badge (GONE) instead of showing "0".
        counts.putInt("notify_num", 0);
        PushEventFactory.postReadcountBroadcast(app);
        StandIn.await(() -> system.findViewById(R.id.campus_im_notice_item_count).getVisibility() == View.GONE);

        // The entry starts its screen through a route, so started() has to wait for the intent
        // instead of reading it straight away.
        dynamic.performClick();
        assertEquals(DynamicMessageActivity.class.getName(), started().getComponent().getClassName());
    }

    /** A pull on the list's refresh layout. */
    private static void refresh(ListView rows) throws Exception {
        // The refresh listener is held in SwipeRefreshLayout's private mListener field. Calling
        // onRefresh on it runs the same code as a pull, without needing touch gestures.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(rows.getRootView().findViewById(R.id.campus_im_message_refresh))).onRefresh();
        // Lets the reload finish, so callers can assert on the new rows straight after refresh
        // returns.
        StandIn.settle();
    }

    @Test
    public void aRefreshAfterTheLastPageLoadsPageTwoAgain() throws Exception {
        ListView rows = open("/im/dynamic");
        StandIn.await(() -> rows.getAdapter().getCount() == 10);
        standIn.server.respond("GET", "/push/listMessage", 200, null, "{\"list\":[]}", 1);
        rows.setSelection(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        StandIn.await(() -> standIn.server.last("/push/listMessage").query.contains("currentPage=2"));
        StandIn.settle();

        // Only the requests recorded after this snapshot are searched, so the earlier page-two
        // request cannot satisfy the wait.
        int before = standIn.server.requests().size();
        refresh(rows);
        rows.setSelection(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        StandIn.await(() -> standIn.server.requests().subList(before, standIn.server.requests().size()).stream()
                .anyMatch(r -> r.path.equals("/push/listMessage") && r.query.contains("currentPage=2")));
    }

    @Test
    public void aRefreshedRowOpensItsOwnDynamic() throws Exception {
        ListView rows = open("/im/dynamic");
        StandIn.await(() -> rows.getAdapter().getCount() == 10);
        // extendParams is itself a JSON string nested inside the JSON body, which is why its
        // quotes are escaped twice.
        standIn.server.respond("GET", "/push/listMessage", 200, null,
                "{\"list\":[{\"content\":\"新的赞\",\"extendParams\":\"{\\\"trendId\\\": \\\"400\\\"}\"}]}", 1);
        refresh(rows);
        assertEquals(1, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(0, null, rows);
        row.findViewById(R.id.campus_im_dynamic_message_list_item_content).performClick();
        Intent detail = started();
        assertEquals(400, detail.getIntExtra("TASK_ID", 0));
    }
}
