/*
 * Runs the IM flows against the rule's server and the RongIM client. A connection event fetches a
 * token and caches the IM id. A friend's personal-page chat button leads through TransformActivity
 * to the private conversation. A sent message then appears as a row in the message centre's
 * friend-tab list, and a logout event disconnects and removes that list. signedIn sets the session
 * and user 1001 before each test. disconnect clears the session, the IM connection and the
 * broadcast listeners afterwards, so nothing carries over into the next test. RongYunIDCache is
 * also checked directly for how it merges a stored user saved again with an empty field.
 */
package com.telnoren.campus.im;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telnoren.campus.framework.bean.UserInfoBean;
import com.telnoren.campus.framework.event.IMAndPushBroadcast;
import com.telnoren.campus.framework.event.im.IMEventFactory;
import com.telnoren.campus.framework.user.User;
import com.telnoren.campus.framework.utils.Utils;
import com.telnoren.campus.im.activity.ConversationPrivateActivity;
import com.telnoren.campus.im.cache.RongYunIDCache;
import com.telnoren.campus.im.manager.IMManager;
import com.telnoren.campus.relationship.activity.PersonalDetailActivity;
import com.telnoren.campus.test.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** IM: connect, a private chat from a personal page, the conversation list, the user cache, logout. */
@RunWith(RobolectricTestRunner.class)
public class IMTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * The application receives every start that is not made from a test's own activity, so
     * nextStarted polls its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signedIn() {
        User.getInstance().setSessionId("session-1");
        UserInfoBean me = new UserInfoBean();
        me.setUserId("1001");
        me.setUserName("Li");
        User.getInstance().setUserInfo(me);
    }

    @After
    public void disconnect() {
        User.getInstance().setSessionId(null);
        IMManager.getInstance().disConnection();
        IMAndPushBroadcast.cleanListener();
    }

    private void connect() throws Exception {
        // The connection runs asynchronously after the event, so the helper waits until an IM id
        // is cached.
        IMEventFactory.postConnectionEvent();
        StandIn.await(() -> RongYunIDCache.getImID() != null);
    }

    private Intent nextStarted() throws Exception {
        // getNextStartedActivity removes the intent it returns, so successive calls return
        // successive starts in order.
        StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** The message centre on its friend tab: the private conversation list. */
    private MessageMainActivity openPrivateList() throws Exception {
        MessageMainActivity centre = Robolectric.buildActivity(MessageMainActivity.class).setup().get();
        // The friend tab adds the conversation list only after the click, so the helper waits
        // until rc_list exists.
        centre.findViewById(R.id.campus_im_top_tab_friend).performClick();
        StandIn.await(() -> centre.findViewById(io.rong.imkit.R.id.rc_list) != null);
        return centre;
    }

    @Test
    public void connectsAfterLoginWithTheServersToken() throws Exception {
        connect();

        // The IM id and token are those the server returned for user 1001, and the token request
        // carries the user's name.
        assertEquals("standin_im_user_1001", RongYunIDCache.getImID());
        assertEquals("standin_im_user_1001@standin", User.getInstance().getUserInfo().getImToken());
        assertTrue(standIn.server.last("/rongyun/userToken").query.contains("name=Li"));
    }

    @Test
    public void chatFromPersonalPageShowsTheSentMessageInTheList() throws Exception {
        connect();
        // A friend's personal page: its chat button.
        standIn.server.respond("GET", "/community/zcUserBaseInfo", 200, null, "{\"data\":{\"userId\":1002,\"userName\":\"小王\"}}", 1);
        standIn.server.respond("GET", "/contacts/checkZcIsMyFriend", 200, null, "{\"success\":true}", 1);
        standIn.server.respond("GET", "/community/listZcHomeTrendAction", 200, null, "{\"data\":[]}", 1);
        ARouter.getInstance().build("/relationship/personalPage").withString("userId", "1002").navigation();
        ActivityController<PersonalDetailActivity> personal = Robolectric.buildActivity(PersonalDetailActivity.class, nextStarted()).setup();
        Activity page = personal.get();
        ViewGroup toolbar = page.findViewById(R.id.personal_detail_toolbar);
        // Wait until the third toolbar child is visible and the name from the base-info reply is
        // shown, so the click below acts on a fully loaded page.
        StandIn.await(() -> toolbar.getChildAt(2).getVisibility() == View.VISIBLE && page.findViewById(R.id.person_info_name) != null
                && "小王".equals(((TextView) page.findViewById(R.id.person_info_name)).getText().toString()));
        page.findViewById(R.id.person_info_imgVi_apply).performClick();
        // TransformActivity looks up the friend's IM id and finishes; the chat intent it starts
        // carries that id as targetId.
        TransformActivity transform = Robolectric.buildActivity(TransformActivity.class, nextStarted()).setup().get();
        StandIn.await(transform::isFinishing);
        Intent chat = nextStarted();
        assertEquals("standin_im_user_1002", chat.getData().getQueryParameter("targetId"));

        ConversationPrivateActivity screen = Robolectric.buildActivity(ConversationPrivateActivity.class, chat).setup().get();
        assertEquals("小王", ((TextView) screen.findViewById(R.id.campus_im_message_title)).getText().toString());
        ((TextView) screen.findViewById(io.rong.imkit.R.id.rc_edit_text)).setText("你好");
        // Sending through the conversation's own input and send button goes through the real
        // client, so the message reaches the conversation list.
        screen.findViewById(io.rong.imkit.R.id.rc_send_toggle).performClick();

        ListView rows = openPrivateList().findViewById(io.rong.imkit.R.id.rc_list);
        StandIn.await(() -> rows.getCount() > 0);
        // A row reads as the sender's cached name, a colon and the last message.
        assertEquals("小王: 你好", rows.getItemAtPosition(0));

        // A row opens the chat again, named from the user cache.
        rows.performItemClick(null, 0, 0);
        assertEquals("小王", nextStarted().getData().getQueryParameter("title"));
        // The personal page is driven through pause, stop and destroy so it does not outlive the
        // test.
        personal.pause().stop().destroy();
    }

    @Test
    public void failedIdLookupToastsAndCloses() throws Exception {
        // A 500 reply for the id lookup; the toast shows its own code, 0102, rather than the
        // server's code.
        standIn.server.respond("GET", "/rongyun/rongCloudId", 500, null, "{\"code\":5001,\"msg\":\"busy\"}", 1);

        TransformActivity.open(app, false, "1003", "小李");
        TransformActivity transform = Robolectric.buildActivity(TransformActivity.class, nextStarted()).setup().get();
        StandIn.await(transform::isFinishing);

        assertEquals("打开页面失败! code: 0102", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userCacheKeepsStoredValuesForEmptyOnes() {
        // Each call opens the database file and closes it again, so every read comes from the file.
        RongYunIDCache.saveUser("1005", "小张", "a.png");
        // Saving again with an empty avatar keeps the stored a.png, while the new non-empty name
        // replaces the old one.
        RongYunIDCache.saveUser("1005", "张三", "");

        RongYunIDCache.IMUser user = RongYunIDCache.getUser("1005");
        assertEquals("张三", user.name);
        assertEquals("a.png", user.avator);
        // An id that was never saved returns null, not an empty user.
        assertNull(RongYunIDCache.getUser("1006"));
    }

    @Test
    public void logoutDisconnectsAndEmptiesTheList() throws Exception {
        connect();
        // A sent message creates a conversation, so the list has something in it before logout.
        RongIM.getInstance().sendMessage(Message.obtain("standin_im_user_1002", Conversation.ConversationType.PRIVATE, TextMessage.obtain("hi")));
        MessageMainActivity centre = openPrivateList();

        // The local logout comes first, then the logout event; the IM id is checked only after the
        // list has been removed.
        Utils.getInstance(app).logout();
        IMEventFactory.postLogoutEvent();
        // The list view is removed from the message centre once the logout event has disconnected
        // the client.
        StandIn.await(() -> centre.findViewById(io.rong.imkit.R.id.rc_list) == null);

        assertNull(RongYunIDCache.getImID());
    }
}
