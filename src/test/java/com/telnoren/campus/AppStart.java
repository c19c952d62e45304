/*
 * Walks the app's launch chain one screen at a time. It builds the activity named by the current
 * intent, lets the main looper, any started services and HTTP calls settle, and writes the window
 * to a numbered PNG. It then takes the next activity the app started as the following screen. The
 * loop ends once a screen starts nothing further. settle and draw work on whichever screen the
 * loop is on, and all of them share the Application's queues of started activities and services.
 */
package com.telnoren.campus;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.telnoren.campus.framework.AppDelegate;
import com.telnoren.campus.test.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, with Robolectric as its host: the Application made from the manifest, the launcher
 * started, the main looper run, each activity the app starts followed, and each screen reached
 * printed and drawn to app/target/screens/. The stand-in server answers the app's calls.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Read when the test instance is built, after Robolectric has made the manifest's Application.
     * Every shadowOf(app) call therefore reads the same queues of started activities and services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        // The path is relative to the working directory of the test run. mkdirs returns false
        // without failing when the folder already exists.
        File screens = new File("target/screens");
        screens.mkdirs();
        System.out.println("Application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> screen = null;
        // n counts the screens from 1, so the file names sort in the order the screens were
        // reached, as 1-<SimpleName>.png, 2-<SimpleName>.png and so on.
        for (int n = 1; intent != null; n++) {
            if (screen != null) {
                // The previous screen is stopped, as it would be when a new activity covers it. It
                // is destroyed only if it called finish, so screens left in the back stack keep
                // their state.
                screen.pause().stop();
                if (screen.get().isFinishing()) screen.destroy();
            }
            // Each intent followed must name an explicit component, because the activity class is
            // loaded from that component by name.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, postCreate, resume and visible, so the decor view is
            // laid out before draw measures it.
            screen = Robolectric.buildActivity(type, intent).setup();
            // Settling before drawing lets network answers and posted UI work reach the views
            // first.
            settle();
            File png = new File(screens, n + "-" + type.getSimpleName() + ".png");
            draw(screen.get(), png);
            System.out.println("Screen " + n + ": " + type.getName() + " -> " + png.getPath());
            // getNextStartedActivity removes the intent from the queue, so each started activity
            // is followed once. When it returns null the loop ends.
            intent = shadowOf(app).getNextStartedActivity();
        }
        screen.pause().stop().destroy();
    }

    /** Runs the main looper with its clock going, and the services the app started, until all is quiet. */
    private void settle() throws Exception {
        // quietSince moves forward whenever work is still pending. The loop exits after 500 ms
        // with no work, or 10 s after the start in any case. For example, if a call ends 1.2 s in,
        // the loop stops at about 1.7 s.
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 10000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 500) {
            // idleFor moves the paused main looper's clock on by 10 ms and runs the tasks that
            // become due, so delayed posts such as timers fire.
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            Intent service;
            // Robolectric does not run started services by itself. Each queued service is created
            // and given one start command with flags 0 and startId 1.
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                Class<? extends Service> type = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(type, service).create().startCommand(0, 1);
            }
            // Work counts as pending while the shared OkHttp client has calls in flight or the
            // main looper still holds tasks.
            if (AppDelegate.Companion.getOkHttp().dispatcher().runningCallsCount() > 0
                    || !shadowOf(Looper.getMainLooper()).isIdle()) {
                quietSince = System.currentTimeMillis();
            }
            // The looper runs on simulated time, so this real sleep is what gives background
            // threads, such as HTTP calls, time to progress.
            Thread.sleep(10);
        }
    }

    /** Draws the screen's window and, over it, the dialog showing. */
    private static void draw(Activity activity, File png) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the size of the laid-out decor view, which depends on the w360dp-h640dp
        // qualifiers in @Config.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        // Only the latest dialog is drawn, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // The screen under the dialog is dimmed with black at alpha 0x99, which is 153 of 255,
            // about 60 %.
            canvas.drawColor(0x99000000);
            // Centres the dialog's window. For example, a 720-wide decor and a 600-wide dialog
            // shift the canvas right by (720-600)/2 = 60.
            canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
