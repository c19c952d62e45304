package com.telnoren.campus.test;

import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telnoren.campus.framework.AppDelegate;
import com.telnoren.campus.framework.HostsKt;
import com.telnoren.standin.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;

import java.io.File;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in server for a test, points the app's hosts at it, and resets ARouter after. */
public class StandIn extends ExternalResource {
    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        server = StandInServer.start(new File(System.getProperty("standin.data", "../stubs/server/data")));
        HostsKt.setGatewayHost(server.url());
        HostsKt.setApiGatewayHost(server.url());
    }

    @Override
    protected void after() {
        try {
            // Calls still on their way would post to the next test's main looper.
            await(() -> AppDelegate.Companion.getOkHttp().dispatcher().runningCallsCount() == 0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        server.stop();
        // Screens of this test stay subscribed to the process-wide EventBus: the next test gets a new one.
        try {
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
