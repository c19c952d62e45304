/*
 * Robolectric tests that call each Allspark method with a recording callback and compare the
 * sequence of callback events. The StandIn rule's server answers the requests and keeps them for
 * checks on path, body and query, and pointAtStandIn aims the SDK's host at it before each test.
 * run clears the events, makes the call, waits until an end or exception event has arrived, and
 * returns a copy. note asserts that every callback arrives on the main thread.
 */
package com.telnoren.android.allspark;

import android.graphics.Bitmap;
import android.os.Looper;

import com.telnoren.android.allspark.net.callback.*;
import com.telnoren.android.allspark.net.enums.SendSecurityCodeType;
import com.telnoren.android.allspark.net.response.*;
import com.telnoren.campus.test.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The sign-in SDK's calls, made as the account screens make them, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AllsparkTest {
    /**
     * A JUnit rule, so its server is set up around each test.
     */
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Written by note from the callbacks and read by run; cleared at the start of each call.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Kept by the captcha callback so the test can read the image's size after run returns.
     */
    private Bitmap image;

    @Before
    public void pointAtStandIn() {
        // Runs before every test, so a test that moves the host, like the network error test, has
        // no effect on the next one.
        AllsparkConfigKt.setHost(standIn.server.url());
    }

    private static Allspark sdk() {
        return Allspark.getInstance(RuntimeEnvironment.getApplication());
    }

    private void note(String event) {
        // Every callback is expected on the main thread; on any other thread this assertion throws
        // instead of recording the event.
        assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
        events.add(event);
    }

    /** Runs one call; its callback events once it has ended or failed outright. */
    private List<String> run(Runnable call) throws Exception {
        events.clear();
        call.run();
        // An end or exception event marks the last event a call gives. The copy returned below is
        // what the test compares, so later callbacks don't change it.
        StandIn.await(() -> events.contains("end") || events.contains("exception"));
        return new ArrayList<>(events);
    }

    private static List<String> list(String... events) {
        return Arrays.asList(events);
    }

    private LoginCallback login() {
        return new LoginCallback() {
            public void onStart(long t) { note("start"); }
            public void onEnd(long t) { note("end"); }
            public void onException(Exception e) { note("exception"); }
            // The ok event carries the session id, so each success check also checks the id the
            // server returned.
            public void onSuccess(LoginResponse r) { note("ok " + r.getData().getSessionId()); }
            public void onFailure(int code, LoginResponse r) { note("fail " + code + " " + r.getErrMsg()); }
        };
    }

    private SecurityCodeCallback code() {
        return new SecurityCodeCallback() {
            public void onStart(long t) { note("start"); }
            public void onEnd(long t) { note("end"); }
            public void onSuccess(SendSecurityCodeResponse r) { note("ok"); }
            public void onFailure(int code, String msg) { note("fail " + code); }
        };
    }

    /**
     * There is no onStart here, so a verify call's events are just the result and end.
     */
    private VerifyMessageCallback verify() {
        return new VerifyMessageCallback() {
            public void onEnd(long t) { note("end"); }
            public void onSuccess(VerifyMessageResponse r) { note("ok " + r.getData().getVerifyId()); }
            public void onFailure(int code, String msg) { note("fail " + code); }
        };
    }

    private RegisterCallback register() {
        return new RegisterCallback() {
            public void onStart(long t) { note("start"); }
            public void onEnd(long t) { note("end"); }
            public void onSuccess(RegisterResponse r) { note("ok " + r.getData().getSessionId()); }
            public void onFailure(int code, String msg) { note("fail " + code); }
        };
    }

    /**
     * There is no onStart here either; the result is whether the account is registered.
     */
    private CheckCallback check() {
        return new CheckCallback() {
            public void onEnd(long t) { note("end"); }
            public void onSuccess(boolean registered) { note("registered " + registered); }
            public void onFailure(int code, String msg) { note("fail " + code); }
        };
    }

    private ModifyCallback modify() {
        return new ModifyCallback() {
            public void onStart(long t) { note("start"); }
            public void onEnd(long t) { note("end"); }
            public void onSuccess(ModifyResponse r) { note("ok"); }
            public void onFailure(int code, String msg) { note("fail " + code); }
        };
    }

    @Test
    public void loginLikeCallsGiveASession() throws Exception {
        List<String> ok = list("start", "ok session-13800000001", "end");
        assertEquals(ok, run(() -> sdk().login("13800000001", "campus123", 0, null, login())));
        String sent = standIn.server.last("/openapi/login").body;
        // The body is expected to be form-encoded, carrying the account, the app id and a sign
        // field. The body also serves as the failure message, so a failed check shows what was
        // sent.
        assertTrue(sent, sent.contains("account=13800000001") && sent.contains("appId=com.telnoren.campus") && sent.contains("&sign="));
        assertEquals(ok, run(() -> sdk().quickLogin("13800000001", "1234", 0, login())));
        // Quick login and login protection are expected to give the same event sequence as the
        // password login.
        assertEquals(ok, run(() -> sdk().verifyLoginProtect("token", "1234", login())));
    }

    @Test
    public void wrongPasswordAndMissingCaptchaFailWithTheirCodes() throws Exception {
        assertEquals(list("start", "fail 33 密码错误", "end"), run(() -> sdk().login("13800000001", "wrong1", 0, null, login())));
        // The second account is expected to need a captcha: without one the call fails with code
        // 1, and with one it succeeds.
        assertEquals("fail 1 请输入验证码", run(() -> sdk().login("13800000002", "campus123", 0, null, login())).get(1));
        assertEquals("ok session-13800000002", run(() -> sdk().login("13800000002", "campus123", 0, "8k3m", login())).get(1));
    }

    @Test
    public void networkErrorEndsInAnException() throws Exception {
        // The request is expected to fail to connect, ending in an exception event with no end
        // event; pointAtStandIn restores the host for the next test.
        AllsparkConfigKt.setHost("http://127.0.0.1:1");
        assertEquals(list("start", "exception"), run(() -> sdk().login("13800000001", "campus123", 0, null, login())));
    }

    @Test
    public void codesAreSentAndVerified() throws Exception {
        for (SendSecurityCodeType type : SendSecurityCodeType.values()) {
            assertEquals(list("start", "ok", "end"), run(() -> sdk().sendMessageSecurityCode(type, "13800000003", null, code())));
        }
        // Counts every recorded request whose path ends in send; the loop above is expected to
        // make six.
        assertEquals(6, standIn.server.requests().stream().filter(r -> r.path.endsWith("send")).count());
        assertEquals("ok", run(() -> sdk().sendVerifyCode("13800000003", "s", code())).get(1));
        // Each verify success carries a verify id; 20001 is the value findBackPassword receives
        // further down.
        assertEquals(list("ok 20001", "end"), run(() -> sdk().verifySecurityCode("13800000003", "1234", verify())));
        assertEquals(list("ok 20002", "end"), run(() -> sdk().checkVerifyCode("13800000003", "1234", "s", verify())));
    }

    @Test
    public void registerCalls() throws Exception {
        assertEquals(list("registered true", "end"), run(() -> sdk().checkRegister("13800000001", check())));
        assertEquals(list("registered false", "end"), run(() -> sdk().checkRegister("13800000003", check())));
        // register and quickRegister are expected to return the session id the server gives to new
        // accounts.
        assertEquals(list("start", "ok session-new", "end"), run(() -> sdk().register("13800000003", "1234", "campus123", 0, 753, 1, register())));
        assertEquals("ok session-new", run(() -> sdk().quickRegister("13800000003", "1234", 0, 753, 1, register())).get(1));
    }

    @Test
    public void modifyCalls() throws Exception {
        assertEquals(list("start", "ok", "end"), run(() -> sdk().modifyPassword("s", "old123", "new123", null, modify())));
        assertEquals("ok", run(() -> sdk().modifyPhoneOrEmail("13800000004", "1234", "s", modify())).get(1));
        assertEquals("ok", run(() -> sdk().modifyUserName("s", "xiaoming", null, modify())).get(1));
        // The body is expected to carry a reason field with this percent-encoded value.
        assertTrue(standIn.server.last("/openapi/modifybrandname").body.contains("reason=%E7%94%A8%E6%88%B7"));
        assertEquals("ok", run(() -> sdk().auditAvatar("s", modify())).get(1));
        // The third argument is the same value the verify call returned as its id.
        assertEquals(list("ok", "end"), run(() -> sdk().findBackPassword("13800000001", "new123", "20001", new FindBackPasswordCallback() {
            public void onEnd(long t) { note("end"); }
            public void onSuccess() { note("ok"); }
            public void onFailure(int code, String msg) { note("fail " + code); }
        })));
    }

    @Test
    public void logout() throws Exception {
        assertEquals(list("start", "ok", "end"), run(() -> sdk().logout("7", "s", new LogoutCallback() {
            public void onStart(long t) { note("start"); }
            public void onEnd(long t) { note("end"); }
            public void onSuccess() { note("ok"); }
            public void onFailure(int code, String msg) { note("fail " + code); }
        })));
    }

    @Test
    public void captchaImage() throws Exception {
        // Success carries a decoded Bitmap, which the test keeps so it can check the width.
        assertEquals(list("start", "ok", "end"), run(() -> sdk().getCodeBitmap(new CaptchaCallback() {
            public void onStart(long t) { note("start"); }
            public void onEnd(long t) { note("end"); }
            public void onSuccess(Bitmap b) { image = b; note("ok"); }
            public void onFailure(int code, String msg) { note("fail " + code); }
        })));
        assertEquals(120, image.getWidth());
        // The captcha request is expected to carry a seed parameter first in its query.
        assertTrue(standIn.server.last("/login/verify").query.startsWith("seed="));
    }

    @Test(expected = IllegalStateException.class)
    public void unsetConfigIsRefused() {
        // With the secret cleared, getting the SDK is expected to throw IllegalStateException
        // rather than build an unconfigured client.
        AllsparkConfigKt.setSecret("");
        sdk();
    }
}
