/*
 * Drives the task detail, a manuscript hand-in with picture uploads, the order list filter, the
 * income web page and CloudStorage uploads, under Robolectric against the StandIn server. Before
 * each test, signedIn points every host the app calls at the server and installs a signed-in user
 * with a session. Screens start by route: open navigates, and started builds whichever activity
 * the application was last asked to start, consuming that intent, so successive calls follow the
 * app's own order. Gallery answers media queries with cache-dir paths, which lets handIn fake
 * picking a picture and then wait for its upload.
 */
package com.telnoren.campus.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.hydra.hybrid_web.HybridWebView;
import com.telnoren.android.cloud_storage.CloudStorage;
import com.telnoren.android.cloud_storage.CloudStorageHostsKt;
import com.telnoren.android.cloud_storage.UpCallback;
import com.telnoren.campus.R;
import com.telnoren.campus.framework.AppDelegate;
import com.telnoren.campus.framework.TaskHostsKt;
import com.telnoren.campus.framework.bean.UserInfoBean;
import com.telnoren.campus.framework.user.User;
import com.telnoren.campus.hybrid.activity.AfterSalesHybridActivity;
import com.telnoren.campus.test.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Task detail, handing in a manuscript with a picture, my orders and the income page, by their routes. */
@RunWith(RobolectricTestRunner.class)
public class TaskWorkTest {
    /**
     * The rule's server answers the app's calls; respond overrides the answer for a method and
     * path a given number of times, and last reads the latest recorded request to a path.
     */
    @Rule
    public StandIn standIn = new StandIn();
    /**
     * The server's base URL, set before each test and used to build the URLs the assertions
     * expect.
     */
    private String host;

    /** The gallery: every picked picture is the file named by the Uri's last segment. */
    public static class Gallery extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection, but the row holds a single value, so it
            // fits a one-column projection; MatrixCursor.addRow throws when the lengths differ.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{new File(getContext().getCacheDir(), uri.getLastPathSegment()).getPath()});
            return cursor;
        }

        /**
         * onCreate returns true so the provider counts as started; the other operations return
         * empty values because the tests only query.
         */
        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void signedIn() {
        // Every host setter below gets this URL, so uploads, images, the wallet page and the
        // resource service all reach the same recording server.
        host = standIn.server.url();
        TaskHostsKt.setFilesHost(host);
        TaskHostsKt.setImagesHost(host);
        TaskHostsKt.setWalletMarketHost(host);
        // The resource host carries a /resource suffix, which is why the viewer's first URL and
        // the upload-parameter request both sit under host/resource.
        CloudStorageHostsKt.setResourceHost(host + "/resource");
        CloudStorageHostsKt.setUploadHost(host);
        // User id 5 reappears as "userId":5 in the submitted works body.
        UserInfoBean user = new UserInfoBean();
        user.setUserId("5");
        user.setUserName("小陈");
        User.getInstance().setUserInfo(user);
        // The session id becomes the userkey cookie of the income page, with the space encoded as
        // a plus sign: session+5.
        User.getInstance().setSessionId("session 5");
        // Granted up front, so picking a picture is not stopped by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static Activity open(Postcard postcard) throws Exception {
        // Navigation only asks the application to start the screen; started then builds it from
        // that intent.
        postcard.navigation();
        return started();
    }

    /** The next screen the app asked for. */
    private static Intent next() throws Exception {
        // Waits because the start may be posted later; peek then get consumes the intent, so the
        // next call sees the following start.
        StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the next screen the app asked for, with its Intent. */
    private static Activity started() throws Exception {
        Intent intent = next();
        // The activity class is recovered from the intent's component name, and setup runs create,
        // start and resume with that intent, as a real start would.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void settle() throws Exception {
        // Waits until OkHttp has no calls running, then idles the main looper so the response
        // callbacks posted there run; idling first could run before the answers arrive.
        StandIn.await(() -> AppDelegate.Companion.getOkHttp().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void failedTaskDetailDropsTheSpinnerAndHandInWaitsForIt() throws Exception {
        // onCreate and onResume each ask for the detail
        standIn.server.respond("GET", "/task/findTaskDetailByTaskId", 500, null, "{\"code\":5000,\"msg\":\"服务繁忙\"}", 2);
        Activity detail = open(ARouter.getInstance().build("/piece/details/activity").withInt("TASK_ID", 7));
        settle();
        // After the failures, the loading dialog must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        detail.findViewById(R.id.piece_details_submission_button).performClick();
        // With no detail loaded, the hand-in button starts no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void taskDetailShowsTheTaskItsFilesAndItsWorks() throws Exception {
        Activity detail = open(ARouter.getInstance().build("/piece/details/activity").withInt("TASK_ID", 7));
        settle();
        assertEquals("迎新晚会海报设计", text(detail, R.id.piece_details_my_need_it));
        assertEquals("¥300", text(detail, R.id.piece_details_price_text));
        assertEquals("参与的服务商（2）", text(detail, R.id.piece_details_participating_service_providers));
        // The task's files are requested with the task id as the only query parameter.
        assertEquals("taskId=7", standIn.server.last("/task/getZcTaskFiles").query);

        detail.findViewById(R.id.piece_details_content_image2).performClick();
        Activity viewer = started();
        // Tapping the second image opens the viewer with both image URLs: a key turned into a
        // resource redirect URL, and a path under host/campus; the index 1 is the tapped image,
        // counted from zero.
        assertEquals(Arrays.asList(host + "/resource/redirect?key=task/7-1.png", host + "/campus/task/7-2.png"),
                viewer.getIntent().getStringArrayListExtra("mDataList"));
        assertEquals(1, viewer.getIntent().getIntExtra("number", 0));
        // The viewer at once starts another screen; the regex strips everything up to the last
        // dot, leaving the bare class name.
        assertEquals("PupilActivity", shadowOf(viewer).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));

        detail.findViewById(R.id.piece_details_participating_service_providers).performClick();
        Activity providers = started();
        settle();
        // The providers list holds two rows, matching the count shown in the detail's label.
        assertEquals(2, ((ListView) providers.findViewById(R.id.participating_service_providers_list)).getAdapter().getCount());
    }
    private Activity manuscript() throws Exception {
        // The manuscript screen is reached by its route with task id 7, the id the submit body
        // must carry.
        return open(ARouter.getInstance().build("/submission/manuscript").withInt("taskId", 7));
    }

    /** Picks a picture of size bytes for the slot's add button and waits for its upload. */
    private static void handIn(Activity screen, int add, int path, String name, int size) throws Exception {
        // Writes a file of exactly size bytes: Arrays.copyOf pads the four given bytes with zeros,
        // so 4 keeps the four and 6 adds two zero bytes, and the submitted filesize equals size.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), name))) {
            out.write(Arrays.copyOf(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, size));
        }
        screen.findViewById(add).performClick();
        // Answers the picture request that the add button started with RESULT_OK and a content
        // Uri, which the Gallery provider resolves to the file written above.
        shadowOf(screen).receiveResult(next(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/" + name)));
        // The slot's path text is empty until the upload has answered, so a non-empty path marks
        // the upload as done.
        StandIn.await(() -> !text(screen, path).isEmpty());
    }

    @Test
    public void manuscriptWithTwoPicturesUploadsThemAndSubmitsTheirKeys() throws Exception {
        Robolectric.setupContentProvider(Gallery.class, "media");
        Activity screen = manuscript();
        handIn(screen, R.id.submission_manuscript_add_image1, R.id.submission_manuscript_path1, "work.png", 4);
        // The upload parameters are requested with the original file name first, then a fixed
        // domain and system.
        assertTrue(standIn.server.last("/resource/getUploadParam").query.startsWith("name=work.png&belongToDomain=campus&belongToSystem=android"));
        handIn(screen, R.id.submission_manuscript_add_image2, R.id.submission_manuscript_path2, "draft.png", 6);

        ((EditText) screen.findViewById(R.id.submission_manuscript_content_edit)).setText("两版海报");
        screen.findViewById(R.id.piece_details_submission_button).performClick();
        StandIn.await(screen::isFinishing);
        // A successful submit finishes the screen with result code 20.
        assertEquals(20, shadowOf(screen).getResultCode());
        String body = standIn.server.last("/task/submitWorks").body;
        // Each picture appears with the key the upload gave it (campus/1/work.png,
        // campus/2/draft.png), its original name and its byte size.
        assertTrue(body, body.contains("\"taskId\":7") && body.contains("\"userId\":5")
                && body.contains("\"filename\":\"campus/1/work.png\"") && body.contains("\"ofilename\":\"work.png\"") && body.contains("\"filesize\":4")
                && body.contains("\"filename\":\"campus/2/draft.png\"") && body.contains("\"ofilename\":\"draft.png\"") && body.contains("\"filesize\":6"));
    }

    @Test
    public void submissionOfAnUnverifiedUserAsksForVerification() throws Exception {
        // One 400 answer with code 10011 makes the submit ask for verification instead of
        // finishing.
        standIn.server.respond("POST", "/task/submitWorks", 400, null, "{\"code\":10011,\"msg\":\"未实名认证\"}", 1);
        Activity screen = manuscript();
        ((EditText) screen.findViewById(R.id.submission_manuscript_content_edit)).setText("两版海报");
        screen.findViewById(R.id.piece_details_submission_button).performClick();
        // Waits for the dialog because the answer arrives off the main thread.
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof RxDialogSureCancel);
        RxDialogSureCancel dialog = (RxDialogSureCancel) ShadowDialog.getLatestDialog();
        assertEquals("只有完成实名认证才可以参与稿件哦请先完成认证", ((TextView) dialog.findViewById(R.id.dialog_rx_sure_cancel_title)).getText().toString());

        // The dialog's cancel view both closes the manuscript screen and opens
        // AfterSalesHybridActivity.
        dialog.getCancelView().performClick();
        assertTrue(screen.isFinishing());
        assertTrue(started() instanceof AfterSalesHybridActivity);
    }

    @Test
    public void myOrdersAreFilteredThroughTheScreenActivity() throws Exception {
        Activity orders = open(ARouter.getInstance().build("/service/demand/picture"));
        ListView list = orders.findViewById(R.id.service_demand_list);
        // The unfiltered list first shows three orders.
        StandIn.await(() -> list.getAdapter().getCount() == 3);

        orders.findViewById(R.id.service_demand_screen).performClick();
        Intent request = next();
        // The filter screen is built from the very intent the orders screen started, so its result
        // can be delivered against that request.
        Activity screen = Robolectric.buildActivity(ServiceDemandScreenActivity.class, request).setup().get();
        screen.findViewById(R.id.transaction_radio_button_two).performClick();
        screen.findViewById(R.id.service_demand_screen_button).performClick();
        // The filter's result code and intent are handed back by hand, as the system would when
        // the filter screen finishes.
        shadowOf(orders).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        StandIn.await(() -> list.getAdapter().getCount() == 2);
        // The reload after filtering shows two orders and sends type=2, the value of the second
        // radio button.
        assertTrue(standIn.server.last("/task/userOrderList").query.contains("type=2"));
    }

    @Test
    public void incomePageOpensWithTheSessionCookies() {
        // Built directly, not by route; the page URL and cookie both come from the hosts and
        // session set before the test.
        Activity income = Robolectric.buildActivity(IncomeActivity.class).setup().get();
        String url = host + "/site-wap/my/home.htm";
        assertEquals(url, shadowOf(((HybridWebView) income.findViewById(R.id.newbie_task_webview)).getView()).getLastLoadedUrl());
        assertEquals("userkey=session+5", CookieManager.getInstance().getCookie(url));
    }

    /** A one-byte file to upload. */
    private static File aFile() throws Exception {
        // A one-byte file in the cache dir, so its upload key ends in a.png.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(1);
        }
        return file;
    }

    /** An upload callback that writes each outcome into got. */
    private static UpCallback recordInto(List<String> got) {
        // Each outcome becomes one string, so a single list records both the order of the outcomes
        // and their text: host and path, code and error, or the exception.
        return new UpCallback() {
            @Override
            public void onSuccess(String host, String path) {
                got.add(host + " " + path);
            }

            @Override
            public void onFail(int httpCode, String error) {
                got.add(httpCode + " " + error);
            }

            @Override
            public void onException(Exception e) {
                got.add(e.toString());
            }
        };
    }

    @Test
    public void uploadReportsARefusalAndGivesTheShortSuccessForm() throws Exception {
        // Only the first parameter request is refused; its FAIL status is reported as code 401
        // with the description, and the second upload gets the server's normal answer and reports
        // host and path separated by a space.
        standIn.server.respond("GET", "/resource/getUploadParam", 200, null, "{\"status\":\"FAIL\",\"description\":\"文件过大\"}", 1);
        File file = aFile();
        ArrayList<String> got = new ArrayList<>();
        UpCallback callback = recordInto(got);
        new CloudStorage().up(file, callback);
        StandIn.await(() -> got.size() == 1);
        // The same callback is reused so both outcomes land in one list in order.
        new CloudStorage().up(file, callback);
        StandIn.await(() -> got.size() == 2);
        assertEquals(Arrays.asList("401 文件过大", "http://images.example campus/1/a.png"), got);
    }

    @Test
    public void uploadFailsOnAnEmptyAnswerOrNoUploadParameters() throws Exception {
        // An empty body is reported through onFail as 404 "response is null".
        standIn.server.respond("GET", "/resource/getUploadParam", 200, null, "", 1);
        File file = aFile();
        ArrayList<String> got = new ArrayList<>();
        UpCallback callback = recordInto(got);
        new CloudStorage().up(file, callback);
        StandIn.await(() -> got.size() == 1);
        // A SUCCESS answer with an empty data array has no upload parameters and is reported the
        // same way as an empty body.
        standIn.server.respond("GET", "/resource/getUploadParam", 200, null, "{\"status\":\"SUCCESS\",\"data\":[]}", 1);
        new CloudStorage().up(file, callback);
        StandIn.await(() -> got.size() == 2);
        assertEquals(Arrays.asList("404 response is null", "404 response is null"), got);
    }
}
