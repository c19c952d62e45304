/*
 * Tests publishing a dynamic. User 1001 of type 2 is signed in, two small PNG files are registered
 * in the media provider, and both cloud storage hosts point at the StandIn server. Each test opens
 * the publish screen by its route, writes text, adds pictures through the picker or a service
 * through the selector, then submits. It reads the request body recorded by the server and the
 * result panel. Every started screen is taken from the application shadow by polling, because
 * routed and picker screens arrive asynchronously.
 */
package com.telnoren.campus.publish;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore.Images.Media;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.hydra.chest.pupil.PupilActivity;
import com.android.hydra.pandora.PandoraTest;
import com.telnoren.android.cloud_storage.CloudStorageHostsKt;
import com.telnoren.campus.framework.bean.UserInfoBean;
import com.telnoren.campus.framework.user.User;
import com.telnoren.campus.test.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a dynamic from its route, with pictures from the picker and a service, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    @Rule
    public StandIn standIn = new StandIn();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Kept as a field so a test can change the user type before open(); anEmptyDynamicIsRefused
     * sets it to 1.
     */
    private final UserInfoBean user = new UserInfoBean();
    private Activity screen;
    private TextView submit;

    @Before
    public void signedIn() throws Exception {
        user.setUserId("1001");
        user.setUserType(2);
        User.getInstance().setUserInfo(user);
        CloudStorageHostsKt.setResourceHost(standIn.server.url() + "/resource");
        CloudStorageHostsKt.setUploadHost(standIn.server.url());
        Robolectric.setupContentProvider(PandoraTest.MediaProvider.class, "media");
        // The files start with the PNG signature bytes and are inserted in this order. The tests
        // expect hill_a at picker position 0 and hill_b at position 1.
        for (String name : new String[]{"hill_a.png", "hill_b.png"}) {
            File file = folder.newFile(name);
            Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            ContentValues values = new ContentValues();
            values.put(Media.DATA, file.getPath());
            values.put(Media.DISPLAY_NAME, name);
            values.put(Media.BUCKET_DISPLAY_NAME, "Camera");
            RuntimeEnvironment.getApplication().getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    @After
    public void signedOut() {
        User.getInstance().setUserInfo(null);
    }

    private void open() throws Exception {
        ARouter.getInstance().build("/publish/dynamic").navigation();
        screen = started();
        submit = screen.findViewById(R.id.campus_publish_dynamic_submit);
    }

    /**
     * peek is only a readiness check; the get that follows removes the intent, so each call
     * returns the next intent only once.
     */
    private static Intent next() throws Exception {
        StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Activity started() throws Exception {
        Intent intent = next();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private void write(String text) {
        ((EditText) screen.findViewById(R.id.campus_publish_dynamic_content)).setText(text);
    }

    /** Checks the first count pictures in the picker and answers them; waits until their uploads end. */
    private GridView pick(int count) throws Exception {
        screen.findViewById(R.id.campus_publish_dynamic_add_picture).performClick();
        Activity picker = started();
        RecyclerView pictures = picker.findViewById(com.android.hydra.pandora.R.id.lib_pandora_display_pictures_view);
        pictures.measure(0, 0);
        pictures.layout(0, 0, 480, 800);
        for (int i = 0; i < count; i++) {
            pictures.findViewHolderForAdapterPosition(i).itemView.findViewById(com.android.hydra.pandora.R.id.lib_pandora_adapter_picture_check_box).performClick();
        }
        picker.findViewById(com.android.hydra.pandora.R.id.lib_pandora_display_done_button).performClick();
        GridView grid = screen.findViewById(R.id.campus_publish_dynamic_picture);
        // The grid holds one tile per picture plus the add tile. pick(2) therefore waits for 3
        // children and 2 ended uploads. A tile counts as ended once its image is visible and its
        // spinner is gone, which is also true of a failed upload.
        StandIn.await(() -> grid.getChildCount() == count + 1 && ended(grid) == count);
        return grid;
    }

    private static int ended(GridView grid) {
        int n = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            if (tile.findViewById(R.id.campus_publish_dynamic_picture_item_img).getVisibility() == View.VISIBLE
                    && tile.findViewById(R.id.campus_publish_dynamic_picture_item_loading).getVisibility() == View.GONE) {
                n++;
            }
        }
        return n;
    }

    /**
     * Returns after the request is recorded and the loading view is hidden, so the reply has been
     * handled when the caller asserts.
     */
    private String published() throws Exception {
        submit.performClick();
        StandIn.await(() -> standIn.server.last("/publish/publishDynamic") != null);
        StandIn.await(() -> screen.findViewById(R.id.campus_publish_dynamic_loading).getVisibility() == View.GONE);
        return standIn.server.last("/publish/publishDynamic").body;
    }

    @Test
    public void publishesTextWithTwoUploadedPictures() throws Exception {
        open();
        write("周末一起爬山");
        GridView grid = pick(2);
        // Each picture is uploaded to the root of the upload host, one request each.
        assertEquals(2, standIn.server.requests().stream().filter(r -> r.path.equals("/")).count());
        // Each tile, inflated without a parent, is 100dp high and its picture fills it.
        int tile = Math.round(100 * screen.getResources().getDisplayMetrics().density);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(tile, grid.getChildAt(0).getHeight());
        assertEquals(tile, grid.getChildAt(0).findViewById(R.id.campus_publish_dynamic_picture_item_img).getHeight());
        // The add tile stays last and asks the picker for the free places only.
        grid.getChildAt(2).findViewById(R.id.campus_publish_dynamic_picture_item_add).performClick();
        // Two pictures are already picked, so the picker is asked for the remaining 7, a limit of
        // nine in all.
        assertEquals(7, next().getIntExtra("maxCount", 0));

        String body = published();
        // The body must carry the text and both uploaded file names.
        assertTrue(body, body.contains("\"noteText\":\"周末一起爬山\"") && body.contains("/hill_a.png") && body.contains("/hill_b.png"));
        assertEquals("发布成功", text(screen.getWindow().getDecorView(), R.id.campus_publish_dynamic_result_text));
        // Idling two seconds lets the delayed close after success run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPickedPictureIsPreviewedAndDeleted() throws Exception {
        open();
        GridView grid = pick(1);
        assertTrue(submit.isEnabled());
        grid.getChildAt(0).findViewById(R.id.campus_publish_dynamic_picture_item_img).performClick();
        Intent preview = next();
        assertEquals(PupilActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the local file path of the picked picture, not its uploaded URL.
        assertArrayEquals(new String[]{new File(folder.getRoot(), "hill_a.png").getPath()}, preview.getStringArrayExtra("dataList"));

        // Deleting the only picture empties the adapter and disables submit again, because no text
        // was written.
        grid.getChildAt(0).findViewById(R.id.campus_publish_dynamic_picture_item_del).performClick();
        assertEquals(0, grid.getAdapter().getCount());
        assertFalse(submit.isEnabled());
    }

    @Test
    public void anEmptyDynamicIsRefused() throws Exception {
        // A type-1 user does not get the add-service entry.
        user.setUserType(1);
        open();
        assertEquals(View.GONE, screen.findViewById(R.id.campus_publish_dynamic_add_server).getVisibility());
        assertFalse(submit.isEnabled());
        // Text made only of spaces does not enable submit; any visible character does.
        write("   ");
        assertFalse(submit.isEnabled());
        write("好");
        assertTrue(submit.isEnabled());
    }

    @Test
    public void aServiceIsPickedForTheDynamic() throws Exception {
        open();
        screen.findViewById(R.id.campus_publish_dynamic_add_server).performClick();
        Activity selector = started();
        ListView list = selector.findViewById(R.id.campus_publish_server_selector_listview);
        // The test waits for two children, since the services arrive after the selector is built.
        // The first price carries a per-unit suffix "/张", the second is bare, and page one is
        // asked for with a size of 10.
        StandIn.await(() -> list.getChildCount() == 2);
        assertEquals("25.00/张", text(list.getChildAt(0), R.id.campus_publish_server_selector_listview_item_money));
        assertEquals("80.50", text(list.getChildAt(1), R.id.campus_publish_server_selector_listview_item_money));
        assertTrue(standIn.server.last("/community/listZcTrendUserService").query.contains("pageNo=1&pageSize=10"));

        // Picking the first service closes the selector and fills its name and price on the form.
        // The published body then carries its id 31 under the key serivceId.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(selector.isFinishing());
        assertEquals("海报设计", text(screen.getWindow().getDecorView(), R.id.campus_publish_dynamic_server_content));
        assertEquals("价格: 25.00", text(screen.getWindow().getDecorView(), R.id.campus_publish_dynamic_server_monry));
        write("接海报");
        assertTrue(published().contains("\"serivceId\":31"));
    }

    @Test
    public void noServiceShowsTheEmptyView() throws Exception {
        // An empty service list must show the selector's empty view.
        standIn.server.respond("GET", "/community/listZcTrendUserService", 200, null, "{\"data\":[]}", 1);
        open();
        screen.findViewById(R.id.campus_publish_dynamic_add_server).performClick();
        View empty = started().findViewById(R.id.campus_publish_server_selector_empty);
        StandIn.await(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aFailedUploadIsLeftOut() throws Exception {
        // When the upload parameters fail, the tile shows its fail mark, and the dynamic is
        // published with no image URLs.
        standIn.server.respond("GET", "/resource/getUploadParam", 500, null, "{}", 1);
        open();
        GridView grid = pick(1);
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.campus_publish_dynamic_picture_item_fail).getVisibility());
        String body = published();
        assertTrue(body, body.contains("\"imageUrls\":[]"));
    }

    @Test
    public void aRefusedDynamicKeepsTheForm() throws Exception {
        // A reply with success false shows 发布失败. After two seconds the panel hides and submit is
        // enabled again, and the screen stays open.
        standIn.server.respond("POST", "/publish/publishDynamic", 200, null, "{\"success\":false}", 1);
        open();
        write("好");
        published();
        assertEquals("发布失败", text(screen.getWindow().getDecorView(), R.id.campus_publish_dynamic_result_text));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, screen.findViewById(R.id.campus_publish_dynamic_result_panel).getVisibility());
        assertTrue(submit.isEnabled());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aFailedCallShowsTheServersMessage() throws Exception {
        // When the call fails, the server's msg is shown as a toast and the result panel stays
        // hidden.
        standIn.server.respond("POST", "/publish/publishDynamic", 500, null, "{\"code\":500,\"msg\":\"服务繁忙\"}", 1);
        open();
        write("好");
        published();
        assertEquals("服务繁忙", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.campus_publish_dynamic_result_panel).getVisibility());
    }
}
