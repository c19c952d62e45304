/*
 * Drives the app's cold start under Robolectric, from the package's launch intent through the
 * splash screen to whichever screen it opens, then works the guide, login, main and settings
 * screens. Each test begins with a returning, signed-out user set up by the @Before method.
 * signedIn, launch and showMain build on each other, so openMain yields a live MainActivity whose
 * controller is kept in the main field for teardown. Server answers are set per test through
 * standIn.server.respond before anything starts, and asynchronous work is waited for with
 * StandIn.await. Started activities are read from the application shadow: peek only looks and
 * leaves the intent queued, while get consumes it so the next check sees the next start.
 */
package com.telnoren.campus;

import android.app.Activity;
import android.app.Application;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v4.app.DialogFragment;
import android.widget.RadioButton;

import com.telnoren.campus.framework.bean.UserInfoBean;
import com.telnoren.campus.framework.event.SkipType;
import com.telnoren.campus.hybrid.activity.SendDemandHybridActivity;
import com.telnoren.campus.im.MessageMainActivity;
import com.telnoren.campus.im.cache.RongYunIDCache;
import com.telnoren.campus.member_center.activity.SettingActivity;
import com.telnoren.campus.publish.activity.PublishDynamicActivity;
import com.telnoren.campus.relationship.event.MainPageChangeEvent;
import com.telnoren.campus.view.NoScrollViewPager;
import org.greenrobot.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import org.junit.After;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.android.hydra.local_storage.PreferencesHelper;
import com.telnoren.campus.acount.activity.login.LoginActivity;
import com.telnoren.campus.framework.signature.Salt;
import com.telnoren.campus.framework.user.User;
import com.telnoren.campus.test.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start from the launcher: splash, then guide, login or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Shared by every test; its server answers the app's requests and keeps them, so tests can
     * count or read them.
     */
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * The application Robolectric created for this test; preferences and the queue of started
     * activities are both read through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by start, so launch can check that the splash finished itself after forwarding.
     */
    private Activity splash;

    /**
     * Only set once showMain runs; tests that never reach the main screen leave it null, which
     * closeMain checks for.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void returningUserSignedOut() {
        // IS_FIRST at 1 marks the guide as already seen, so by default a launch goes to login or
        // main; the guide test overrides it with 0 before launching.
        PreferencesHelper.Companion.getInstance(app).put("IS_FIRST", 1);
        // With no user the splash forwards to login; tests that want the main screen call signedIn
        // before launching.
        User.getInstance().setUserInfo(null);
    }

    /**
     * The user is cleared again after the controller is taken down, so the User singleton holds
     * nothing into the next test.
     */
    @After
    public void closeMain() {
        if (main != null) main.pause().stop().destroy(); // else it would still get events
        User.getInstance().setUserInfo(null);
    }

    /**
     * Gives the User singleton a user with an id, which is what the launch checks to choose the
     * main screen over login.
     */
    private void signedIn() {
        UserInfoBean user = new UserInfoBean();
        user.setUserId("1001");
        user.setUserName("张小明");
        User.getInstance().setUserInfo(user);
    }

    /** The main screen, as the launcher opens it for a saved user. */
    private MainActivity openMain() throws Exception {
        signedIn();
        // signedIn has to run before launch, because the splash picks its target while launch is
        // waiting.
        return showMain(launch());
    }

    private MainActivity showMain(Intent intent) {
        // A wrong route fails on this check instead of silently building MainActivity from an
        // intent meant for another screen.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume, so its views and first
        // requests exist when this returns.
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return main.get();
    }

    /** Starts the launcher as the system does. */
    private void start() throws Exception {
        // The launcher activity is looked up from the manifest instead of naming the splash class,
        // so the test follows whatever the manifest declares.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher entry is not an Activity.
        splash = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
    }

    /** Starts the launcher and returns the Intent of the screen it opens. */
    private Intent launch() throws Exception {
        start();
        // The splash forwards asynchronously, so the test waits; peek leaves the intent in the
        // queue for getNextStartedActivity below.
        StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The splash has to finish itself when it forwards, or Back would return to it.
        assertTrue(splash.isFinishing());
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string, checking a
     * view before its children; it returns null when nothing matches, so a caller's performClick
     * then throws NullPointerException.
     */
    private static TextView text(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        // The instanceof test sits in the loop condition, so a plain view skips the loop and the
        // cast only runs on groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void firstRunShowsTheGuideWhoseLastPageOpensRegister() throws Exception {
        // 0 marks a first run, which sends the launch to the guide.
        PreferencesHelper.Companion.getInstance(app).put("IS_FIRST", 0);

        Intent guide = launch();

        // Once the launch has forwarded, the salt from the init answer is installed in the Salt
        // singleton.
        assertEquals("7f3a9c2e5b1d48a6c0e4f9b2d7a1e3c5", Salt.getInstance().getSalt());
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        GuideActivity screen = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        // By the time the guide is up, IS_FIRST is back at 1, so the next launch skips the guide.
        assertEquals(1, (int) PreferencesHelper.Companion.getInstance(app).get("IS_FIRST", Integer.class));
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The pager is found by position, as the first child of the content root's first child; a
        // change to the guide's layout breaks this cast.
        ViewPager pager = (ViewPager) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(4, pager.getAdapter().getCount());
        // Jumps without animation to index 3, the last of the four pages, where the register text
        // appears.
        pager.setCurrentItem(3, false);
        text(pager, "注册").performClick();

        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login intent carries the extra flag with the value register.
        assertEquals("register", login.getStringExtra("flag"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noSavedUserGoesToLogin() throws Exception {
        Intent login = launch();

        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // FLAG_ACTIVITY_SINGLE_TOP lets a login screen already on top be reused instead of
        // stacked.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
    }

    @Test
    public void badInitBodyIsRetried() throws Exception {
        // The init path is answered once with an empty salt; launch only returns after some screen
        // starts, so the splash has to ask again and get past the init.
        standIn.server.respond("GET", "/system-init/", 200, null, "{\"salt\":\"\"}", 1);

        launch();

        // Exactly two init requests: the rejected one and the retry.
        assertEquals(2, standIn.server.requests().stream().filter(r -> r.path.equals("/system-init/")).count());
        assertEquals("验签失败，正在重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notFoundShowsTheOfflineToastAndStays() throws Exception {
        // The init path answers 404 once; the test uses start instead of launch, because launch
        // would wait for a screen that never starts.
        standIn.server.respond("GET", "/system-init/", 404, null, "{\"code\":404,\"msg\":\"not found\"}", 1);
        start();

        StandIn.await(() -> "亲，断网了哦，请检测网络设置".equals(ShadowToast.getTextOfLatestToast()));

        // Nothing was started and the splash stays open.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void savedUserOpensTheMainScreenWhoseBottomBarSwitchesItsFourTabs() throws Exception {
        // Four pages; the fourth tab maps to pager index 3.
        MainActivity screen = openMain();
        NoScrollViewPager pager = screen.findViewById(R.id.activity_main_view_pager);
        assertEquals(4, pager.getAdapter().getCount());

        screen.findViewById(R.id.layout_bottom_navigation_bar_tab_four).performClick();

        assertEquals(3, pager.getCurrentItem());
        // Switching to the mine tab also sets the status bar to the framework's primary colour.
        assertEquals(screen.getResources().getColor(R.color.lib_campus_framework_colorPrimary), screen.getWindow().getStatusBarColor());
        StandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null); // newbie mission, allFinished 0
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The school of the user the mine tab loaded shows on the order tab's 同校 page.
        TextView school = screen.findViewById(R.id.fragment_list_demand_school_view);
        StandIn.await(() -> "重庆大学".equals(school.getText().toString()));
    }

    @Test
    public void theRelationshipTabOpensTheMessageCentreWhoseFriendPageOpensAChat() throws Exception {
        // The session id is set before the main screen opens; the test then waits until an IM id
        // is cached before it sends anything.
        User.getInstance().setSessionId("session-1001");
        MainActivity screen = openMain();
        StandIn.await(() -> RongYunIDCache.getImID() != null);
        // One private text message to a single target id, so the friend list below ends up with
        // exactly one row.
        RongIM.getInstance().sendMessage(Message.obtain("standin_im_user_1002", Conversation.ConversationType.PRIVATE, TextMessage.obtain("你好")));
        screen.findViewById(R.id.layout_bottom_navigation_bar_tab_three).performClick();
        // Inside the relationship tab, the view with the text 消息 opens the message centre.
        text(screen.findViewById(R.id.activity_main_view_pager), "消息").performClick();
        StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageMainActivity.class.getName(), intent.getComponent().getClassName());
        MessageMainActivity centre = Robolectric.buildActivity(MessageMainActivity.class, intent).setup().get();

        centre.findViewById(R.id.campus_im_top_tab_friend).performClick();
        // The list id may not exist until the friend page is attached, so the null check sits
        // inside the wait together with the row count.
        StandIn.await(() -> centre.findViewById(io.rong.imkit.R.id.rc_list) != null
                && ((ListView) centre.findViewById(io.rong.imkit.R.id.rc_list)).getCount() == 1);
        ((ListView) centre.findViewById(io.rong.imkit.R.id.rc_list)).performItemClick(null, 0, 0);
        StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The opened chat receives the conversation's target id as the targetId query parameter of
        // its data URI.
        assertEquals("standin_im_user_1002", shadowOf(app).getNextStartedActivity().getData().getQueryParameter("targetId"));
    }

    /** The version check answers a forced update to 2.0.0 the given number of times. */
    private void offerForcedUpdate(int times) {
        // times is how many version checks get this answer; later checks get whatever the server
        // answers otherwise.
        standIn.server.respond("GET", "/version/zcVersion", 200, null,
                "{\"data\":{\"appVersion\":\"2.0.0\",\"updateContent\":\"新版本\",\"updateType\":2}}", times);
    }

    /** The update dialog's view, once the screen shows it. */
    private static View updateDialog(MainActivity screen) throws Exception {
        // Waits for both the fragment tagged CenterPopupView and its view, since the fragment can
        // be found before its view is created.
        StandIn.await(() -> screen.getSupportFragmentManager().findFragmentByTag("CenterPopupView") != null
                && ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("CenterPopupView")).getView() != null);
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("CenterPopupView")).getView();
    }

    @Test
    public void forcedUpdateAtStartShowsItsDialog() throws Exception {
        offerForcedUpdate(1);
        View dialog = updateDialog(openMain());
        // A forced update hides the dialog's cancel button.
        assertEquals(View.GONE, dialog.findViewById(com.android.hydra.chest.R.id.lib_chest_layout_center_popup_view_cancel_button).getVisibility());
    }

    @Test
    public void aTurnWhileTheUpdateDialogShowsOffersTheUpdateAgain() throws Exception {
        // Two answers: one for the first creation and one for the activity that recreate builds.
        offerForcedUpdate(2);
        updateDialog(openMain());

        // After recreate the new activity shows the dialog again, with the title taken from the
        // second answer.
        main.recreate();
        View dialog = updateDialog(main.get());
        assertEquals("2.0.0", ((TextView) dialog.findViewById(com.android.hydra.chest.R.id.lib_chest_layout_center_popup_view_title_view)).getText().toString());
    }

    /** The screen the publish shade's button opens. */
    private String publish(MainActivity screen, int button) throws Exception {
        // The centre tab opens the shade; the visibility check reports a shade that failed to open
        // here, not as a missing start.
        screen.findViewById(R.id.layout_bottom_navigation_bar_tab_center).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.activity_main_bottom_shade_view).getVisibility());
        screen.findViewById(button).performClick();
        StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent, so a second call to publish waits for a new
        // start instead of reading the first one.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void publishShadeOpensTheDynamicAndDemandForms() throws Exception {
        MainActivity screen = openMain();

        assertEquals(PublishDynamicActivity.class.getName(), publish(screen, R.id.layout_publish_shade_view_dynamic_button));
        assertEquals(SendDemandHybridActivity.class.getName(), publish(screen, R.id.layout_publish_shade_view_demand_button));
    }

    @Test
    public void eventsSwitchToTheOrderAndRelationshipTabs() throws Exception {
        MainActivity screen = openMain();
        NoScrollViewPager pager = screen.findViewById(R.id.activity_main_view_pager);

        // Each assertion follows its post directly, so the pager has already moved when post
        // returns: ORDER_RECEIVE to index 1, MainPageChangeEvent to index 2.
        EventBus.getDefault().post(SkipType.ORDER_RECEIVE);
        assertEquals(1, pager.getCurrentItem());
        EventBus.getDefault().post(new MainPageChangeEvent());
        assertEquals(2, pager.getCurrentItem());
        // The bottom bar's third button is checked as well, so the bar and the pager agree.
        assertTrue(((RadioButton) screen.findViewById(R.id.layout_bottom_navigation_bar_tab_three)).isChecked());
    }

    @Test
    public void logoutFromSettingsReturnsToLogin() throws Exception {
        MainActivity screen = openMain();
        screen.findViewById(R.id.layout_bottom_navigation_bar_tab_four).performClick();
        // The settings entry in the mine tab is found by its string resource, not by an id.
        text(screen.findViewById(R.id.activity_main_view_pager), screen.getString(R.string.fragment_index_mine_setting)).performClick();
        StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        setting.findViewById(com.telnoren.campus.member_center.R.id.lib_campus_member_center_activity_setting_logout_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The logout only forwards after the positive button of the confirm dialog is clicked.
        StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Login opens with FLAG_ACTIVITY_CLEAR_TOP, and the main screen finishes itself as well.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backClosesTheShadeThenAsksForASecondPress() throws Exception {
        MainActivity screen = openMain();
        screen.findViewById(R.id.layout_bottom_navigation_bar_tab_center).performClick();

        // With the shade open, the first Back only closes the shade.
        screen.onBackPressed();
        assertEquals(View.GONE, screen.findViewById(R.id.activity_main_bottom_shade_view).getVisibility());
        screen.onBackPressed(); // a second press within two seconds would end the process

        // The second Back only shows a toast and leaves the screen running.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
