/*
 * Drives push end to end under Robolectric: startPush runs Push.initPush and the init event, then
 * runs every service the push SDK started, which is how the client id reaches the server. deliver
 * hands a JSON payload to the SDK and runs the services it starts in turn, so the payload is
 * counted, broadcast and notified before the test checks anything. Each test starts signed in as
 * user 1001 with a session; @After removes the user and the broadcast listeners so neither reaches
 * the next test. Results are read from PushProvider counters, the NotificationManager shadow and
 * the requests standIn.server recorded.
 */
package com.telnoren.campus.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.PushManager;
import com.telnoren.campus.framework.bean.UserInfoBean;
import com.telnoren.campus.framework.event.IMAndPushBroadcast;
import com.telnoren.campus.framework.event.push.PushEventFactory;
import com.telnoren.campus.framework.sp.PushProvider;
import com.telnoren.campus.framework.sp.SPUtils;
import com.telnoren.campus.framework.user.User;
import com.telnoren.campus.im.R;
import com.telnoren.campus.im.activity.DynamicMessageActivity;
import com.telnoren.campus.test.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push as MainActivity starts it: client id to the server, messages counted, notified and opened. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule
    public StandIn standIn = new StandIn();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every count the broadcast listener receives, in order, so a test can check both that 1
     * arrived and that the last value went back to 0.
     */
    private final List<Integer> counts = new ArrayList<>();

    @Before
    public void signedIn() {
        IntentService.context = null; // as in a new process: no client id handed yet
        UserInfoBean user = new UserInfoBean();
        user.setUserId("1001");
        User.getInstance().setUserInfo(user);
        User.getInstance().setSessionId("session-1");
    }

    @After
    public void dropListeners() {
        // Listeners are registered through a static call, so one added by a test would otherwise
        // still receive the next test's counts.
        IMAndPushBroadcast.cleanListener();
        User.getInstance().setUserInfo(null);
        User.getInstance().setSessionId(null);
    }

    /** Runs the services the push SDK started, as the system would. */
    private void runStartedServices() throws Exception {
        Intent intent;
        // Each call takes one intent off the queue, and a service started while another runs is
        // picked up by a later pass, so the loop ends only once the queue is empty.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> service = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            // create() and then onStartCommand with flags 0 and start id 1, the order the system
            // uses for a started service.
            Robolectric.buildService(service, intent).create().startCommand(0, 1);
        }
    }

    private void startPush() throws Exception {
        Push.initPush(app);
        PushEventFactory.postInitPush();
        // The services the SDK started hand over the client id; without running them nothing
        // reaches /push/pushUser.
        runStartedServices();
    }

    private void deliver(String payload) throws Exception {
        PushManager.getInstance().deliver(app, payload);
        // The payload is handled by a service the SDK starts, so counters and notifications change
        // only after this runs.
        runStartedServices();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void startingPushSendsTheClientIdToTheServer() throws Exception {
        startPush();
        // The PUT goes out on OkHttp's thread, so the test waits for it to be recorded instead of
        // reading it at once.
        StandIn.await(() -> standIn.server.last("/push/pushUser") != null);

        JSONObject body = JSON.parseObject(standIn.server.last("/push/pushUser").body);
        assertEquals("PUT", standIn.server.last("/push/pushUser").method);
        assertEquals(32, Push.getCID(app).length());
        assertEquals(Push.getCID(app), body.getString("clientId"));
        // loginStatus is 1 here because signedIn set both a user and a session id.
        assertEquals(1, (int) body.getInteger("loginStatus"));
    }

    @Test
    public void aDynamicMessageIsCountedNotifiedAndOpensItsList() throws Exception {
        startPush();
        IMAndPushBroadcast.addListener((type, count) -> counts.add(count));

        // msgType 102 is the kind counted by getDynamicCount and listed under msgType=102 below.
        deliver("{\"msgType\":102,\"title\":\"动态\",\"content\":\"有人赞了你\",\"msgId\":7}");

        assertEquals(1, new PushProvider(app).getDynamicCount());
        StandIn.await(() -> counts.contains(1));
        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        assertEquals("有人赞了你", shadowOf(notification).getContentText());

        // The saved intent is the one the notification's PendingIntent wraps; building
        // Jump2Activity with it plays a tap on the notification.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        Robolectric.buildActivity(Jump2Activity.class, tap).setup();
        StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(DynamicMessageActivity.class.getName(), list.getComponent().getClassName());
        DynamicMessageActivity screen = Robolectric.buildActivity(DynamicMessageActivity.class, list).setup().get();
        ListView rows = screen.findViewById(R.id.campus_im_message_listview);
        // The rows come from the server's /push/listMessage data, which holds ten messages.
        StandIn.await(() -> rows.getAdapter().getCount() == 10);

        assertTrue(standIn.server.last("/push/listMessage").query.contains("msgType=102"));
        // Opening the list resets the dynamic counter to 0 and broadcasts that 0, which the last
        // entry of counts then shows.
        assertEquals(0, new PushProvider(app).getDynamicCount());
        StandIn.await(() -> counts.get(counts.size() - 1) == 0);
    }

    @Test
    public void aFriendApplicationCountsAsFriendAndApply() throws Exception {
        startPush();
        // msgType 103 with friendType "1" raises both the friend and the friend-apply counter by
        // one, yet the unread total is 1, so the application is counted once.
        deliver("{\"msgType\":103,\"title\":\"好友\",\"content\":\"申请\",\"extendParams\":{\"friendType\":\"1\"}}");

        PushProvider provider = new PushProvider(app);
        assertEquals(1, provider.getFriendCount());
        assertEquals(1, provider.getFriendApplyCount());
        assertEquals(1, PushEventFactory.getPushUnreadcount(app));
    }

    @Test
    public void aMutedKindIsCountedWithoutNotification() throws Exception {
        // The mute flag is stored in user 1001's preferences before push starts; the system kind
        // (101) is still counted but not notified.
        new SPUtils(app, "1001").putBoolean("system_notification", true);
        startPush();

        deliver("{\"msgType\":101,\"title\":\"通知\",\"content\":\"公告\"}");

        assertEquals(1, new PushProvider(app).getSystemCount());
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void aMessageWithoutSignedInUserIsDropped() throws Exception {
        startPush();
        // The user is removed only after startPush, so the client id was already handled and only
        // the delivered message meets the missing user.
        User.getInstance().setUserInfo(null);

        deliver("{\"msgType\":102,\"title\":\"动态\",\"content\":\"有人赞了你\"}");

        assertTrue(notifications().isEmpty());
        // dynamic_num in user 1001's preferences stays 0: the dropped message was not counted.
        assertEquals(0, new SPUtils(app, "1001").getInt("dynamic_num"));
    }
}
