/*
 * Runs the version check through a bare ActivityDelegate subclass. The server's version reply
 * decides whether the centre popup offers an optional update (updateType 1) or a forced one
 * (updateType 2). Pressing its sure button queues the APK with DownloadManager and stores the
 * request id under a preference key. Tests look that request up by the stored id to check its URI
 * and allowed networks. A forced update also leaves an alert dialog showing while it downloads,
 * and declining leaves no APK file in the app's downloads folder.
 */
package com.telnoren.campus.framework;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.android.hydra.chest.R;
import com.android.hydra.local_storage.PreferencesHelper;
import com.telnoren.campus.test.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The version check: update dialog, then the download of the new APK. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Gives the tests a package-level method that runs checkUpdate on a real activity.
     */
    public static class Screen extends ActivityDelegate {
        void check() {
            checkUpdate();
        }
    }

    /**
     * Builds a version reply with the given updateType and a download URL on the rule's own
     * server. It starts a fresh screen, runs the check and waits for the popup fragment tagged
     * CenterPopupView. It returns that fragment's root view so tests can find its buttons.
     */
    private View offer(int updateType) throws Exception {
        standIn.server.respond("GET", "/version/zcVersion", 200, null,
                "{\"data\":{\"appVersion\":\"2.0.0\",\"downloadUrl\":\"" + standIn.server.url()
                        + "/campus.apk\",\"updateContent\":\"新版本\",\"updateType\":" + updateType + "}}", 1);
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        screen.check();
        StandIn.await(() -> screen.getSupportFragmentManager().findFragmentByTag("CenterPopupView") != null);
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("CenterPopupView")).getView();
    }

    /**
     * The application's DownloadManager shadow, which records enqueued requests instead of
     * downloading.
     */
    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    @Test
    public void optionalUpdateDownloadsTheNewVersion() throws Exception {
        View dialog = offer(1);

        // An optional update keeps the cancel button visible; a forced one hides it.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.lib_chest_layout_center_popup_view_cancel_button).getVisibility());
        dialog.findViewById(R.id.lib_chest_layout_center_popup_view_sure_button).performClick();

        assertEquals(1, downloads().getRequestCount());
        // The id stored under Download_ID is the one DownloadManager returned on enqueue, so it
        // keys the recorded request whose URI is checked below.
        long id = PreferencesHelper.Companion.getInstance(RuntimeEnvironment.getApplication()).get("Download_ID", Long.class);
        assertEquals(standIn.server.url() + "/campus.apk", shadowOf(downloads().getRequest(id)).getUri().toString());
    }

    @Test
    public void forcedUpdateCannotBeDeclinedAndBlocksWhileDownloading() throws Exception {
        View dialog = offer(2);

        assertEquals(View.GONE, dialog.findViewById(R.id.lib_chest_layout_center_popup_view_cancel_button).getVisibility());
        dialog.findViewById(R.id.lib_chest_layout_center_popup_view_sure_button).performClick();

        assertEquals(1, downloads().getRequestCount());
        // The latest alert dialog, still showing after the click, is the one that blocks the
        // screen during a forced download.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void forcedUpdateDownloadsOverMobileDataToo() throws Exception {
        offer(2).findViewById(R.id.lib_chest_layout_center_popup_view_sure_button).performClick();

        long id = PreferencesHelper.Companion.getInstance(RuntimeEnvironment.getApplication()).get("Download_ID", Long.class);
        // A forced download allows both Wi-Fi and mobile networks, the two Request flags OR-ed
        // together.
        assertEquals(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE,
                shadowOf(downloads().getRequest(id)).getAllowedNetworkTypes());
    }

    @Test
    public void decliningTheUpdateLeavesTheApksPlaceFree() throws Exception {
        offer(1).findViewById(R.id.lib_chest_layout_center_popup_view_cancel_button).performClick();

        File downloads = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // After cancel, the APK's file name must not exist in the app's external downloads
        // directory.
        assertFalse(new File(downloads, "new-campus-update.apk").exists());
    }
}
