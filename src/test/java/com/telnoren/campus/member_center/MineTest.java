/*
 * Exercises the mine tab, hosted in an ActivityDelegate, and the member-centre screens reached
 * from it: avatar, points and sign-in, notification switches, settings, password, logout, cache
 * and my dynamics. A test signs a user into the User singleton, or leaves it signed out, and sets
 * replies on the StandIn server. It then taps views found by their text or id and builds each
 * started activity from its intent to carry on. Helpers force a layout so that RecyclerView rows
 * exist. An EventBus subscription on this class captures LogoutEvent. @After clears the user and
 * session.
 */
package com.telnoren.campus.member_center;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.provider.MediaStore.Images.Media;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.hydra.hybrid_web.HybridInterfaceImpl;
import com.android.hydra.hybrid_web.HybridWebView;
import com.android.hydra.pandora.PandoraTest;
import com.android.hydra.pandora.display.DisplayActivity;
import com.telnoren.android.allspark.AllsparkConfigKt;
import com.telnoren.android.cloud_storage.CloudStorageHostsKt;
import com.telnoren.campus.activity.IncomeActivity;
import com.telnoren.campus.acount.activity.ChangePasswordActivity;
import com.telnoren.campus.fragment.IndexMineFragment;
import com.telnoren.campus.framework.ActivityDelegate;
import com.telnoren.campus.framework.bean.UserInfoBean;
import com.telnoren.campus.framework.event.LogoutEvent;
import com.telnoren.campus.framework.sp.SPUtils;
import com.telnoren.campus.framework.user.User;
import com.telnoren.campus.member_center.activity.AvatarActivity;
import com.telnoren.campus.member_center.activity.DynamicListActivity;
import com.telnoren.campus.member_center.activity.NotificationSettingActivity;
import com.telnoren.campus.member_center.activity.SettingActivity;
import com.telnoren.campus.test.StandIn;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab (in a plain host, as MainActivity's tab 3) and the member centre screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * The user-info reply. After it loads, the tab is expected to show the name 张小明, the line
     * "城南大学 | 软件工程" and the label 服务商, and to ask for avatars/1001.png.
     */
    private static final String USER = "{\"data\":{\"userId\":1001,\"userName\":\"张小明\",\"userType\":2,\"schoolAuth\":3,"
            + "\"schoolName\":\"城南大学\",\"majorName\":\"软件工程\",\"userAvatar\":\"avatars/1001.png\"}}";
    @Rule
    public StandIn standIn = new StandIn();
    /**
     * Holds the picture files that are inserted into the media provider; JUnit deletes them after
     * each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by onEvent; it only receives events after a test registers this object with EventBus.
     */
    private final List<LogoutEvent> logouts = new ArrayList<>();
    private Activity host;
    /**
     * Set by a test before it calls row(), which lays out and reads this list.
     */
    private RecyclerView list;

    /**
     * The local name 小明 differs from the server's 张小明, so a test can tell the local user from the
     * loaded one. The avatar and session are built from the id: "1001" gives "avatars/1001.png"
     * and "session-1001", and the password test checks the session value.
     */
    private static void signIn(String userId) {
        UserInfoBean user = new UserInfoBean();
        user.setUserId(userId);
        user.setUserName("小明");
        user.setUserAvatar("avatars/" + userId + ".png");
        User.getInstance().setUserInfo(user);
        User.getInstance().setSessionId("session-" + userId);
    }

    @After
    public void signOut() {
        User.getInstance().setUserInfo(null);
        User.getInstance().setSessionId(null);
    }

    /**
     * With EventBus's default posting thread mode, the event is delivered on the thread that posts
     * it, so it is recorded before the logout click returns.
     */
    @Subscribe
    public void onEvent(LogoutEvent event) {
        logouts.add(event);
    }

    /**
     * commitNow attaches the fragment at once, so its views and its user load exist when this
     * returns.
     */
    private void mineTab() {
        host = Robolectric.buildActivity(ActivityDelegate.class).setup().get();
        ((ActivityDelegate) host).getSupportFragmentManager().beginTransaction().add(android.R.id.content, new IndexMineFragment()).commitNow();
    }

    /**
     * Idles first so pending UI updates are applied. findViewsWithText matches any view whose text
     * contains the given string, ignoring case, so "城南大学" also finds the combined school and major
     * line.
     */
    private ArrayList<View> shown(String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ArrayList<View> found = new ArrayList<>();
        host.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    /** What a tap on view starts (routes start theirs from another thread). */
    private Intent opens(View view) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        view.performClick();
        // A plain startActivity from the host is recorded on the host's shadow, while route
        // navigation is recorded on the application's shadow. The test waits for either one and
        // takes the host's intent first.
        StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null || shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        return next != null ? next : shadowOf(app).getNextStartedActivity();
    }

    /**
     * Checking the class name first means a wrong target fails with a clear mismatch instead of a
     * cast error inside buildActivity.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private <T extends Activity> T route(String path, Class<T> screen) throws Exception {
        // Every routed screen receives the same TITLE extra, whichever screen it is.
        ARouter.getInstance().build(path).withString("TITLE", "我的动态").navigation();
        StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return start(screen, shadowOf(app).getNextStartedActivity());
    }

    /**
     * Accepts an Activity, searching its decor view, or a View; any other object fails the cast.
     */
    private static String text(Object in, int id) {
        View view = in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : (View) in;
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theTabShowsTheUserAndOpensItsEntries() throws Exception {
        // Answers the tab's first user-info request with USER.
        standIn.server.respond("GET", "/community/zcUserBaseInfo", 200, null, USER, 1);
        signIn("1001");
        mineTab();
        // Before the reply arrives, only the locally stored name is on screen.
        assertEquals(1, shown("小明").size());
        // A non-null category list is the sign that the user load has finished; only after that is
        // the server's full name expected.
        StandIn.await(() -> User.getInstance().getCategoryList() != null);
        assertEquals(1, shown("张小明").size());
        assertEquals(111, (int) User.getInstance().getCategoryList().data.get(0).categoryId);
        assertEquals(1, shown("城南大学 | 软件工程").size());
        assertEquals(1, shown("服务商").size());
        // The login entry is absent while a user is signed in.
        assertEquals(0, shown("登录/注册").size());

        start(AvatarActivity.class, opens(host.findViewById(R.id.fragment_index_mine_avatar)));
        assertEquals(DynamicListActivity.class.getName(), opens(shown("我的动态").get(0)).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), opens(shown("设置").get(0)).getComponent().getClassName());

        // The account page's own back closes it.
        IncomeActivity income = start(IncomeActivity.class, opens(shown("我的账户").get(0)));
        ((HybridInterfaceImpl) shadowOf(((HybridWebView) income.findViewById(R.id.newbie_task_webview)).getView()).getJavascriptInterface("android"))
                .invoke(new JSONObject().put("functionName", "onBack").put("params", "{}").toString());
        // The onBack call comes in through the page's JavaScript interface named "android"; idling
        // runs the work it posted before the test checks that the screen is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(income.isFinishing());
    }

    @Test
    public void signedOutTheTabShowsTheLoginEntry() throws Exception {
        // No user is signed in, and the user-info request is answered with 401.
        standIn.server.respond("GET", "/community/zcUserBaseInfo", 401, null, "{\"code\":401,\"msg\":\"未登录\"}", 1);
        mineTab();
        StandIn.await(() -> standIn.server.last("/community/zcUserBaseInfo") != null);
        assertEquals(0, shown("城南大学").size());
        // The completion prompt is hidden for a signed-out user.
        assertEquals(View.GONE, host.findViewById(R.id.fragment_index_mine_complete).getVisibility());
        // The login screen is named by its class string because this module does not import that
        // class.
        assertEquals("com.telnoren.campus.acount.activity.login.LoginActivity", opens(shown("登录/注册").get(0)).getComponent().getClassName());
    }

    @Test
    public void theUserArrivingAfterTheTabIsClosedIsStillKept() throws Exception {
        standIn.server.respond("GET", "/community/zcUserBaseInfo", 200, null, USER, 1);
        signIn("1001");
        mineTab();
        android.support.v4.app.FragmentManager fragments = ((ActivityDelegate) host).getSupportFragmentManager();
        fragments.beginTransaction().remove(fragments.findFragmentById(android.R.id.content)).commitNow();
        StandIn.await(() -> User.getInstance().getCategoryList() != null);
        assertEquals("张小明", User.getInstance().getUserInfo().getUserName());
    }

    private void pickAvatar(String file) throws Exception {
        // Registers the media provider under the authority "media", so the picker's MediaStore
        // query sees the row inserted below. The file only needs to exist; its three bytes are not
        // an image.
        Robolectric.setupContentProvider(PandoraTest.MediaProvider.class, "media");
        File picked = folder.newFile(file);
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        ContentValues picture = new ContentValues();
        picture.put(Media.DATA, picked.getPath());
        picture.put(Media.DISPLAY_NAME, file);
        picture.put(Media.BUCKET_DISPLAY_NAME, "Camera");
        app.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, picture);

        AvatarActivity avatar = start(AvatarActivity.class, opens(host.findViewById(R.id.fragment_index_mine_avatar)));
        ((ViewGroup) avatar.findViewById(R.id.lib_campus_member_center_tool_bar)).getChildAt(2).performClick();
        // The picker is started from the avatar screen, so its intent is on that activity's
        // shadow.
        DisplayActivity picker = start(DisplayActivity.class, shadowOf(avatar).getNextStartedActivity());
        RecyclerView pictures = picker.findViewById(R.id.lib_pandora_display_pictures_view);
        // Without a measure and layout the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition would return null.
        pictures.measure(0, 0);
        pictures.layout(0, 0, 480, 800);
        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lib_pandora_adapter_picture_check_box).performClick();
        picker.findViewById(R.id.lib_pandora_display_done_button).performClick();
    }

    @Test
    public void aNewAvatarIsUploadedSavedAndShownOnTheTab() throws Exception {
        // Both the resource host and the upload host point at the test server, so fetching the
        // upload parameters, the upload itself and the image loads are all recorded there.
        String server = standIn.server.url();
        CloudStorageHostsKt.setResourceHost(server + "/resource");
        CloudStorageHostsKt.setUploadHost(server);
        // The upload parameters give the key avatars/me.png and the server as the domain; the
        // saved avatarUrl must be exactly that key.
        standIn.server.respond("GET", "/resource/getUploadParam", 200, null, "{\"status\":\"SUCCESS\",\"data\":[{\"key\":\"avatars/me.png\",\"token\":"
                + "\"ak:sign:eyJzY29wZSI6ICJjYW1wdXMiLCAiZGVhZGxpbmUiOiA0MTAyNDQ0ODAwfQ==\",\"domainName\":\"" + server + "/\"}]}", 1);
        // Answers the tab's user-info requests, the first on opening and the second on the reload
        // after the avatar changes.
        standIn.server.respond("GET", "/community/zcUserBaseInfo", 200, null, USER, 2);
        signIn("1001");
        mineTab();
        StandIn.await(() -> User.getInstance().getCategoryList() != null);
        pickAvatar("me.png");
        StandIn.await(() -> standIn.server.last("/community/saveZcUserAvatar") != null);
        assertEquals("{\"avatarUrl\":\"avatars/me.png\"}", standIn.server.last("/community/saveZcUserAvatar").body);
        // shown on the avatar screen and on the tab, which then reloads the user
        StandIn.await(() -> standIn.server.requests().stream().filter(r -> r.path.equals("/avatars/me.png")).count() == 2);
        // The avatar image is requested twice, once on the avatar screen and once on the tab, and
        // the user info is requested a second time.
        StandIn.await(() -> standIn.server.requests().stream().filter(r -> r.path.equals("/community/zcUserBaseInfo")).count() == 2);
    }

    private static View today(Activity sign) throws Exception {
        // The test waits for children because the week rows are added after the screen is set up.
        // The week always holds 7 entries, and the first child is the row the tests treat as
        // today.
        ListView week = sign.findViewById(R.id.integral_list);
        StandIn.await(() -> week.getChildCount() > 0);
        assertEquals(7, week.getAdapter().getCount());
        return week.getChildAt(0);
    }

    @Test
    public void pointsTotalRulesRecordsAndThisWeek() throws Exception {
        signIn("1001");
        mineTab();
        IntegralActivity points = start(IntegralActivity.class, opens(shown("我的积分").get(0)));
        StandIn.await(() -> text(points, R.id.jifen).equals("120"));
        ListView rules = points.findViewById(R.id.integral_earn_list);
        StandIn.await(() -> rules.getAdapter() != null);
        // The rules list is only shown after the earn entry is tapped.
        points.findViewById(R.id.integral_earn).performClick();
        assertEquals(View.VISIBLE, rules.getVisibility());
        assertEquals(3, rules.getAdapter().getCount());

        points.findViewById(R.id.integral_record).performClick();
        // The record and sign screens are started with a plain startActivity, so their intents sit
        // on the points screen's shadow.
        IntegralRecordActivity record = start(IntegralRecordActivity.class, shadowOf(points).getNextStartedActivity());
        assertEquals("120", text(record, R.id.total_integral));
        ListView rows = record.findViewById(R.id.integral_record_list);
        StandIn.await(() -> rows.getAdapter() != null);
        assertEquals(3, rows.getAdapter().getCount());

        points.findViewById(R.id.integral_sign).performClick();
        assertEquals("积分+5", text(today(start(IntegralSignActivity.class, shadowOf(points).getNextStartedActivity())), R.id.sign_today_sign3));
    }

    @Test
    public void signingInTwiceShowsTheServersRefusal() throws Exception {
        signIn("1001");
        // The Integral extra is the starting total shown in jifen before signing in.
        Intent intent = new Intent(app, IntegralSignActivity.class).putExtra("Integral", 120);
        IntegralSignActivity sign = start(IntegralSignActivity.class, intent);
        View today = today(sign);
        today.findViewById(R.id.sign_today_sign3).performClick();
        StandIn.await(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("125", text(sign, R.id.jifen));
        assertEquals("已签到", text(today, R.id.sign_today_sign));

        // The next sign request is answered with success false, and its description is what the
        // toast shows.
        standIn.server.respond("GET", "/sign/sign", 200, null, "{\"success\":false,\"description\":\"今天已经签到过了\"}", 1);
        IntegralSignActivity again = start(IntegralSignActivity.class, intent);
        today(again).findViewById(R.id.sign_today_sign3).performClick();
        StandIn.await(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("120", text(again, R.id.jifen));
    }

    /**
     * The switch state is stored per user, so the given user is signed in before the settings
     * screen is routed.
     */
    private SwitchCompat dynamicSwitch(String userId) throws Exception {
        signIn(userId);
        return route("/mine/notification", NotificationSettingActivity.class).findViewById(R.id.lib_campus_member_center_dynamic_switch);
    }

    @Test
    public void notificationSwitchesAreKeptPerUser() throws Exception {
        SwitchCompat first = dynamicSwitch("1001");
        assertTrue(first.isChecked());
        first.performClick();
        assertEquals("关闭动态通知", ShadowToast.getTextOfLatestToast());
        assertTrue(new SPUtils(app, "1001").getBoolean("dynamic_notification", false));
        assertTrue(dynamicSwitch("1002").isChecked());
        assertFalse(dynamicSwitch("1001").isChecked());
    }

    @Test
    public void theSettingsRowChangesThePasswordOfTheSession() throws Exception {
        // Points the password request at the test server.
        AllsparkConfigKt.setHost(standIn.server.url());
        signIn("1001");
        SettingActivity setting = route("/mine/setting", SettingActivity.class);
        list = setting.findViewById(R.id.lib_campus_member_center_activity_setting_recycler_view);
        // Row 1 of the settings list opens the password screen through a route, so its intent is
        // on the application shadow.
        row(1).performClick();
        StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ChangePasswordActivity screen = start(ChangePasswordActivity.class, intent);

        ((EditText) screen.findViewById(R.id.activity_change_old_password)).setText("old12345");
        ((EditText) screen.findViewById(R.id.activity_change_new_password)).setText("12345");
        // The new password "12345" has 5 characters, under the 6 to 16 allowed, so the screen only
        // shows a toast and sends no request.
        screen.findViewById(R.id.activity_change_bt).performClick();
        assertEquals("密码长度为6-16位", ShadowToast.getTextOfLatestToast());
        assertNull(standIn.server.last("/openapi/modifypassword"));

        ((EditText) screen.findViewById(R.id.activity_change_new_password)).setText("new12345");
        // "new12345" has 8 characters, within the range, so the request is sent; the progress view
        // is visible while it is in flight and hidden once the screen finishes.
        screen.findViewById(R.id.activity_change_bt).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.activity_change_progress).getVisibility());
        StandIn.await(screen::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.activity_change_progress).getVisibility());
        String body = standIn.server.last("/openapi/modifypassword").body;
        // The body is form-encoded and carries the session from signIn. startsWith is used because
        // more parameters follow the final "&".
        assertTrue(body, body.startsWith("sessionId=session-1001&oldPassword=old12345&newPassword=new12345&"));
    }

    @Test
    public void logoutClearsTheUserAndPostsTheEvent() throws Exception {
        signIn("1001");
        SettingActivity setting = route("/mine/setting", SettingActivity.class);
        // Registered only after the screen is built, so just the LogoutEvent posted by the
        // confirmed dialog is counted.
        EventBus.getDefault().register(this);
        setting.findViewById(R.id.lib_campus_member_center_activity_setting_logout_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the dialog's confirm button before the test checks the event
        // count, the cleared user and that the screen is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, logouts.size());
        assertNull(User.getInstance().getSessionId());
        assertNull(User.getInstance().getUserInfo());
        assertTrue(setting.isFinishing());
    }

    /** Row position of my dynamics, with every row in sight. */
    private View row(int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View root = list.getRootView();
        // Measures the root at 480 by 8000 pixels exactly, so every row fits and gets a view
        // holder; a shorter root would leave later rows unbound.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the resource id the image's drawable was created from, or 0 when the view has no
     * drawable.
     */
    private static int avatar(View row, int id) {
        Drawable icon = ((ImageView) row.findViewById(id)).getDrawable();
        return icon == null ? 0 : shadowOf(icon).getCreatedFromResId();
    }

    @Test
    public void myDynamicsPageLikeAndComment() throws Exception {
        signIn("1001");
        DynamicListActivity screen = route("/mine/dynamic_list", DynamicListActivity.class);
        list = screen.findViewById(R.id.lib_campus_member_center_recycler_view);
        StandIn.await(() -> list.getAdapter().getItemCount() == 4);
        // Rows of a user without an avatar show the default avatar icon.
        StandIn.await(() -> avatar(row(0), R.id.ugc_avatar_view) == R.mipmap.lib_campus_framework_avatar_default_icon
                && avatar(row(1), R.id.deal_avatar_view) == R.mipmap.lib_campus_framework_avatar_default_icon);
        // Row 1 is the row that holds the poster title 校园活动海报.
        ArrayList<View> title = new ArrayList<>();
        row(1).findViewsWithText(title, "校园活动海报", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(title.isEmpty());

        row(3).performClick();
        StandIn.await(() -> list.getAdapter().getItemCount() == 5);
        assertTrue(standIn.server.last("/community/listZcSelfTrendAction").query.contains("pageNo=2"));
        row(4).performClick();
        StandIn.await(() -> "无更多数据".equals(text(row(4), R.id.lib_campus_framework_layout_footer_view_text)));

        assertEquals("3", text(row(0), R.id.ugc_praise_view));
        // A like on the first row raises its count from 3 to 4 and sends that dynamic's trendId
        // 11.
        row(0).findViewById(R.id.ugc_praise_view).performClick();
        StandIn.await(() -> "4".equals(text(row(0), R.id.ugc_praise_view)));
        assertEquals("{\"trendId\":11}", standIn.server.last("/community/zcTrendNoteThumb").body);

        row(0).findViewById(R.id.ugc_comment).performClick();
        // The comment panel is started from the list screen, so its intent is on that screen's
        // shadow.
        CommentPanelActivity panel = start(CommentPanelActivity.class, shadowOf(screen).getNextStartedActivity());
        ((EditText) panel.findViewById(R.id.campus_dynamic_comment_submit_edit)).setText("好看");
        panel.findViewById(R.id.campus_dynamic_comment_submit).performClick();
        StandIn.await(panel::isFinishing);
        // After the panel finishes, the first row's comment count reads "3".
        assertEquals("3", text(row(0), R.id.ugc_comment));
        assertTrue(standIn.server.last("/community/zcTrendNoteComment").body.contains("\"trendId\":11"));
    }

    @Test
    public void aFailedLoadShowsTheEmptyViewThatRetries() throws Exception {
        // The first load fails, so the empty view must show instead of the list.
        standIn.server.respond("GET", "/community/listZcSelfTrendAction", 500, null, "{\"code\":500,\"msg\":\"busy\"}", 1);
        signIn("1001");
        DynamicListActivity screen = route("/mine/dynamic_list", DynamicListActivity.class);
        list = screen.findViewById(R.id.lib_campus_member_center_recycler_view);
        View empty = screen.findViewById(R.id.lib_campus_member_center_empty_view);
        StandIn.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        // Tapping the empty view retries the load; this time the load fills 4 positions and the
        // list replaces the empty view.
        empty.performClick();
        StandIn.await(() -> list.getAdapter().getItemCount() == 4 && empty.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void clearingTheCacheKeepsTheAppsOtherFiles() throws Exception {
        signIn("1001");
        SettingActivity setting = route("/mine/setting", SettingActivity.class);
        File cached = new File(setting.getExternalCacheDir(), "page.tmp");
        // On a device the external cache dir is Android/data/<package>/cache, beside files/.
        File kept = new File(setting.getExternalCacheDir().getParentFile(), "files/Download/new-campus-update.apk");
        // The Download folder has to exist before Files.write can create the file inside it.
        kept.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[]{1});
        Files.write(kept.toPath(), new byte[]{2});
        list = setting.findViewById(R.id.lib_campus_member_center_activity_setting_recycler_view);
        // Row 2 is the clear-cache entry. Its confirmation dialog must be accepted, and the looper
        // idled, before the files are checked.
        row(2).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cached.exists());
        // Only the cache directory is emptied; the file under the sibling files directory remains.
        assertTrue(kept.exists());
    }
}
