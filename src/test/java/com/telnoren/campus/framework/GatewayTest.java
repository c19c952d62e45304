/*
 * Sends a ZcVersionGet request through Tina and checks both what the StandIn server records and
 * what comes back through TinaSingleCallBack. signedIn fixes the Salt singleton and the session id
 * before each test, so the cookie and x-request-token headers are predictable. checkVersion stores
 * the outcome in success or failure and waits for either. The tests cover a signed success, a
 * server error, an unreachable host, and a 412 answer that makes the client reinitialise its salt
 * and resend.
 */
package com.telnoren.campus.framework;

import android.util.Base64;

import com.telnoren.campus.framework.signature.Salt;
import com.telnoren.campus.framework.user.User;
import com.telnoren.campus.test.StandIn;
import com.telnoren.campus.version.zcVersion.ZcVersionGet;
import com.telnoren.standin.StandInServer;
import com.tianpeng.client.tina.Tina;
import com.tianpeng.client.tina.TinaException;
import com.tianpeng.client.tina.callback.TinaSingleCallBack;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Gateway calls: a Tina model class signed by the app's interceptors, to the stand-in and back. */
@RunWith(RobolectricTestRunner.class)
public class GatewayTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Both stay null until a callback fires; a call sets only one of them.
     */
    private ZcVersionGet success;
    private TinaException failure;

    @Before
    public void signedIn() {
        // The salt and time set here are what the request token below is built from.
        Salt.getInstance().setSalt("salt-1");
        Salt.getInstance().setTime(1000);
        // Sent back as the cookie userkey=session-1.
        User.getInstance().setSessionId("session-1");
    }

    private void checkVersion() throws Exception {
        ZcVersionGet.Request request = new ZcVersionGet.Request();
        request.osType = 1;
        request.clientVersion = "1.0.0";
        Tina.build().call(request).callBack(new TinaSingleCallBack<ZcVersionGet>() {
            @Override
            public void onSuccess(ZcVersionGet response) {
                success = response;
            }

            @Override
            public void onFail(TinaException exception) {
                failure = exception;
            }
        }).request();
        // Either callback ends the wait, so tests must check which field was set.
        StandIn.await(() -> success != null || failure != null);
    }

    @Test
    public void signedRequestComesBackAsTheResponseClass() throws Exception {
        checkVersion();

        assertEquals("1.0.0", success.data.appVersion);
        StandInServer.Recorded sent = standIn.server.last("/version/zcVersion");
        assertEquals("userkey=session-1", sent.headers.get("cookie"));
        assertNotNull(sent.headers.get("x-dk"));
        // The token header is Base64 without line wrapping; decoded, it must start with digits, a
        // comma and salt-1, then a colon and 32 hex characters, then digits, salt-1, the path and
        // a query holding osType=1.
        String token = new String(Base64.decode(sent.headers.get("x-request-token"), Base64.NO_WRAP));
        assertTrue(token, token.matches("\\d+,salt-1:[0-9a-f]{32}\\d+salt-1/version/zcVersion\\?.*osType=1.*"));
    }

    @Test
    public void serverErrorFailsWithItsCode() throws Exception {
        // A 500 answer whose body carries code 5001 and a message, which the failure must report
        // unchanged.
        standIn.server.respond("GET", "/version/zcVersion", 500, null, "{\"code\":5001,\"msg\":\"请完善资料\"}", 1);

        checkVersion();

        assertNull(success);
        assertEquals(5001, failure.getCode());
        assertEquals("请完善资料", failure.getErrorMsg());
    }

    @Test
    public void noNetworkFailsWithCodeOne() throws Exception {
        // Nothing answers on port 1 of the loopback host, and a connection failure comes back with
        // code 1.
        HostsKt.setGatewayHost("http://127.0.0.1:1");

        checkVersion();

        assertEquals(1, failure.getCode());
    }

    @Test
    public void rejectedSignatureReinitialisesTheSaltAndRetries() throws Exception {
        // A 412 with x-reason sign is the signature rejection that starts the
        // reinitialise-and-retry path.
        standIn.server.respond("GET", "/version/zcVersion", 412, Collections.singletonMap("x-reason", "sign"), "{}", 1);

        checkVersion();

        assertEquals("1.0.0", success.data.appVersion);
        assertNotNull(standIn.server.last("/system-init/"));
        // The salt answered by the init call has replaced salt-1.
        assertEquals("7f3a9c2e5b1d48a6c0e4f9b2d7a1e3c5", Salt.getInstance().getSalt());
        // The recorded header may hold more than one value joined by a comma and a space, so only
        // the first is decoded.
        String resent = standIn.server.last("/version/zcVersion").headers.get("x-request-token").split(", ")[0];
        String token = new String(Base64.decode(resent, Base64.NO_WRAP));
        assertTrue(token, token.contains("7f3a9c2e5b1d48a6c0e4f9b2d7a1e3c5/version/zcVersion"));
    }
}
