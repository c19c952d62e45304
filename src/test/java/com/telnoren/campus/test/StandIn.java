/*
 * A JUnit rule whose before() puts process-wide singletons back as a new process has them: by
 * reflection it clears or replaces their static fields, rebuilds ARouter, clears the push context
 * and drops the IM connection. It then records every activity's lifecycle in three sets, starts
 * the server from a data directory and points both gateway hosts at it. after() first lets answers
 * arrive, ends the screens still open, lets their last work run, and only then drops the EventBus
 * and stops the server. settle and await are the static waits the tests use on the main looper.
 */
package com.telnoren.campus.test;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.hydra.local_storage.PreferencesHelper;
import com.squareup.picasso.Picasso;
import com.telnoren.campus.framework.AppDelegate;
import com.telnoren.campus.framework.HostsKt;
import com.telnoren.campus.framework.signature.Salt;
import com.telnoren.campus.framework.user.User;
import com.telnoren.campus.im.manager.IMManager;
import com.telnoren.campus.push.IntentService;
import com.telnoren.standin.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server for a test and points the app's hosts at it. The test starts with the
 * process-wide state of a new process, and its own work ends with it: answers still on their way
 * are delivered and the screens it left open are destroyed, so nothing of it reaches the next test.
 */
public class StandIn extends ExternalResource {
    public StandInServer server;
    /**
     * Activities past onCreate, onStart and onResume, each removed on its matching callback;
     * insertion order keeps the order in which screens were opened.
     */
    private final Set<Activity> created = new LinkedHashSet<>(), started = new LinkedHashSet<>(), resumed = new LinkedHashSet<>();

    @Override
    protected void before() throws Throwable {
        // ARouter keeps the first Application it is given: a test without this rule leaves its own.
        ARouter.openDebug();
        // ARouter's destroy takes effect only in debug mode, so openDebug comes first; init then
        // takes this test's Application.
        ARouter.getInstance().destroy();
        ARouter.init(RuntimeEnvironment.getApplication());
        set(User.class, "instance", null);
        set(Salt.class, "instance", new Salt());
        set(PreferencesHelper.class, "instance", null);
        // Picasso's requests of an ended test stay in its dispatcher, and a new one for the same picture would wait on them.
        set(Picasso.class, "singleton", null);
        IntentService.context = null;
        IMManager.getInstance().disConnection();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle state) { created.add(a); }
            @Override public void onActivityStarted(Activity a) { started.add(a); }
            @Override public void onActivityResumed(Activity a) { resumed.add(a); }
            @Override public void onActivityPaused(Activity a) { resumed.remove(a); }
            @Override public void onActivityStopped(Activity a) { started.remove(a); }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle state) { }
            @Override public void onActivityDestroyed(Activity a) { created.remove(a); }
        });
        // The data directory comes from the standin.data system property, or ../stubs/server/data
        // if it is unset.
        server = StandInServer.start(new File(System.getProperty("standin.data", "../stubs/server/data")));
        HostsKt.setGatewayHost(server.url());
        HostsKt.setApiGatewayHost(server.url());
    }

    @Override
    protected void after() {
        try {
            // Answers still on their way are delivered before the screens end, and the second
            // settle runs what ending the screens posted.
            settle();
            endScreens();
            settle();
            // Screens of this test stay subscribed to the process-wide EventBus: the next test gets a new one.
            set(EventBus.class, "defaultInstance", null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        server.stop();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    private static void set(Class<?> owner, String field, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Runs the main looper until no call is running or waiting and nothing on it is due: every answer is in. */
    public static void settle() throws Exception {
        // OkHttp's dispatcher counts calls that are running and calls waiting to run.
        Dispatcher calls = AppDelegate.Companion.getOkHttp().dispatcher();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Both must hold together: an answer posts work to the main looper, and work on the looper
        // can start a new call.
        await(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0 && main.isIdle());
    }

    /** Pauses, stops and destroys the screens still open, and takes their windows away. */
    private void endScreens() {
        Instrumentation instrumentation = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        // Each loop walks a copy because the lifecycle callbacks remove screens from the set
        // during the loop; all screens are paused, then stopped, then destroyed, in the order
        // Android uses.
        for (Activity screen : new ArrayList<>(resumed)) {
            instrumentation.callActivityOnPause(screen);
        }
        for (Activity screen : new ArrayList<>(started)) {
            instrumentation.callActivityOnStop(screen);
        }
        for (Activity screen : new ArrayList<>(created)) {
            instrumentation.callActivityOnDestroy(screen);
            View window = screen.getWindow().peekDecorView();
            // Only a decor view that is still attached to a window is removed.
            if (window != null && window.getParent() != null) {
                screen.getWindowManager().removeViewImmediate(window);
            }
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        // A ten-second deadline; a condition that is already true returns before the looper runs
        // at all.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs what is due on the main looper, then sleeps 10 ms so work on other threads,
            // such as HTTP calls, can progress before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
