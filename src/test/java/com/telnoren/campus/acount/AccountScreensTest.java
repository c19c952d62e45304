/*
 * Tests the account screens: login, captcha, a missing profile after login, registration with an
 * SMS code, and password reset. Each runs against the StandIn server, with the allspark host
 * pointed at it, and starts signed out. routed runs a navigation and returns the next intent the
 * app starts. open checks that this intent targets the expected class and builds the activity from
 * it, so every screen is reached the way the app itself would start it. Screens with a code
 * countdown have their timer cancelled through stopCountdown before the test goes on.
 */
package com.telnoren.campus.acount;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telnoren.android.allspark.AllsparkConfigKt;
import com.telnoren.campus.acount.activity.ForgetPasswordActivity;
import com.telnoren.campus.acount.activity.base_info.BaseInfoActivity;
import com.telnoren.campus.acount.activity.login.LoginActivity;
import com.telnoren.campus.framework.user.User;
import com.telnoren.campus.test.StandIn;
import com.tendcloud.tenddata.TCAgent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register, forgotten password and captcha, run from the login screen as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void signedOut() {
        // The host is set before any screen opens, so login, register and reset requests go to the
        // server.
        AllsparkConfigKt.setHost(standIn.server.url());
        // Both the session and the user are cleared, so nothing carries over from an earlier test.
        User.getInstance().setSessionId(null);
        User.getInstance().setUserInfo(null);
    }

    /** The Intent the app starts for a route. */
    static Intent routed(Runnable navigation) throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The navigation may start its activity right away or later, so the wait covers both. The
        // intent is then removed from the queue.
        navigation.run();
        StandIn.await(() -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Ends the screen's 60 s code countdown, whose timer would post into the next test. */
    static void stopCountdown(Object screen) throws Exception {
        // getDeclaredField only sees fields declared on the screen's own class. A timer field
        // inherited from a superclass would throw NoSuchFieldException.
        Field timer = screen.getClass().getDeclaredField("timer");
        timer.setAccessible(true);
        ((Timer) timer.get(screen)).cancel();
    }

    /**
     * setText changes the text directly, without key events.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private LoginActivity loginScreen() throws Exception {
        return open(LoginActivity.class, routed(() -> ARouter.getInstance().build("/account/login").navigation()));
    }

    private LoginActivity logIn(String phone, String password) throws Exception {
        LoginActivity screen = loginScreen();
        type(screen, R.id.fragment_login_username, phone);
        type(screen, R.id.fragment_login_password, password);
        // The login button sends the phone and password typed above.
        screen.findViewById(R.id.fragment_login_bt).performClick();
        return screen;
    }

    @Test
    public void knownUserLogsInAndGoesOnToTheMainScreen() throws Exception {
        // A phone and password the server accepts.
        LoginActivity screen = logIn("13800000001", "campus123");
        StandIn.await(screen::isFinishing);

        // The session comes from the login reply, and the user name comes from the base-info call
        // that follows.
        assertEquals("session-13800000001", User.getInstance().getSessionId());
        assertEquals("李明", User.getInstance().getUserInfo().getUserName());
        // The base-info request carries the new session in its cookie as userkey=<session>.
        assertEquals("session-13800000001", standIn.server.last("/community/zcUserBaseInfo").headers.get("cookie").replace("userkey=", ""));
        // The analytics agent's account id is set to the user's id.
        assertEquals("10001", TCAgent.getAccountId());
        assertTrue(ShadowToast.showedToast("登录成功"));
    }

    @Test
    public void wrongPasswordShowsItsMessageAndStays() throws Exception {
        LoginActivity screen = logIn("13800000001", "wrong12");
        // The server's message is shown, and the user stays signed out.
        StandIn.await(() -> ShadowToast.showedToast("密码错误"));

        assertFalse(screen.isFinishing());
        assertNull(User.getInstance().getSessionId());
    }

    @Test
    public void emptyPhoneIsRefused() throws Exception {
        // An empty phone is rejected on the device: the toast shows at once, with no wait, and no
        // login request is sent.
        LoginActivity screen = logIn("", "campus123");

        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        assertNull(standIn.server.last("/openapi/login"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void captchaRoundTrip() throws Exception {
        // For this phone number the server asks for a captcha, so a dialog appears.
        LoginActivity screen = logIn("13800000002", "campus123");
        StandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ImageView image = dialog.findViewById(R.id.lib_account_verification_imgVi);
        // The test waits for the captcha image to load before typing.
        StandIn.await(() -> image.getDrawable() != null);

        ((EditText) dialog.findViewById(R.id.lib_account_verification_et)).setText("8k3m");
        dialog.findViewById(R.id.lib_account_verification_sure).performClick();
        StandIn.await(screen::isFinishing);

        // The typed captcha is resent in the login form body.
        assertTrue(standIn.server.last("/openapi/login").body.contains("captcha=8k3m"));
        assertEquals("session-13800000002", User.getInstance().getSessionId());
    }

    @Test
    public void baseInfoMissingSendsTheUserToFillItIn() throws Exception {
        // A single 500 reply carrying code 5001 on base info.
        standIn.server.respond("GET", "/community/zcUserBaseInfo", 500, null, "{\"code\":5001,\"msg\":\"请完善资料\"}", 1);
        LoginActivity screen = logIn("13800000001", "campus123");
        StandIn.await(screen::isFinishing);

        assertEquals("session-13800000001", User.getInstance().getSessionId());
        // The session is kept, but no user info is stored.
        assertNull(User.getInstance().getUserInfo());
        // The empty runnable only waits for and takes the intent the login already queued.
        // BaseInfoActivity's flag records where it came from.
        assertEquals("login", open(BaseInfoActivity.class, routed(() -> { })).flag);
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        // The same intent the guide's button sends.
        Intent fromGuide = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("flag", "register");
        LoginActivity screen = open(LoginActivity.class, fromGuide);
        // Fragment 0, the login part, is hidden, so the registration part shows.
        assertTrue(screen.getSupportFragmentManager().getFragments().get(0).isHidden());

        type(screen, R.id.fragment_register_username, "13800000003");
        screen.findViewById(R.id.fragment_register_verification_tv).performClick();
        StandIn.await(() -> ShadowToast.showedToast("短信发送中"));
        // The button shows the countdown starting at 60 seconds.
        assertEquals("已发送（60秒)", ((TextView) screen.findViewById(R.id.fragment_register_verification_tv)).getText().toString());
        // The countdown timer lives in the registration fragment, index 1.
        stopCountdown(screen.getSupportFragmentManager().getFragments().get(1));

        type(screen, R.id.fragment_register_verification_et, "123456");
        type(screen, R.id.fragment_register_password, "campus123");
        type(screen, R.id.fragment_register_password_again, "campus123");
        screen.findViewById(R.id.fragment_register_bt).performClick();
        StandIn.await(screen::isFinishing);

        assertEquals("session-new", User.getInstance().getSessionId());
        assertEquals("register", open(BaseInfoActivity.class, routed(() -> { })).flag);
        String sent = standIn.server.last("/openapi/register").body;
        // The form is compared as one ordered substring, so the order of the fields matters.
        assertTrue(sent, sent.contains("account=13800000003&code=123456&password=campus123&wayType=753&intention=1"));
    }

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        LoginActivity login = loginScreen();
        ForgetPasswordActivity screen = open(ForgetPasswordActivity.class,
                routed(() -> login.findViewById(R.id.fragment_login_forget).performClick()));

        type(screen, R.id.activity_forget_username, "13800000001");
        screen.findViewById(R.id.activity_forget_verification_tv).performClick();
        StandIn.await(() -> ShadowToast.showedToast("短信发送中"));
        // Here the timer belongs to the activity itself, not to a fragment.
        stopCountdown(screen);
        type(screen, R.id.activity_forget_verification_et, "654321");
        type(screen, R.id.activity_forget_password, "new12345");
        type(screen, R.id.activity_forget_password_again, "new12345");
        screen.findViewById(R.id.activity_forget_change_bt).performClick();
        StandIn.await(screen::isFinishing);

        assertTrue(ShadowToast.showedToast("修改成功"));
        // Reset takes two requests: the code is checked first, then the new password is sent
        // together with a verifyId.
        assertTrue(standIn.server.last("/openapi/retrieveverify").body.contains("code=654321"));
        assertTrue(standIn.server.last("/openapi/retrievepassword").body.contains("newPassword=new12345&verifyId=20001"));
    }
}
