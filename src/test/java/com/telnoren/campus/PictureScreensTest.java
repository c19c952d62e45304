/*
 * Tests two screens that upload a picture chosen from the device: school certification and the
 * resume photo. Before each test, the session is set, the storage, upload and campus hosts point
 * at the StandIn server, and a media provider holds a single image row, so the picker lists
 * exactly one picture. A test reaches its screen through an ARouter route or a web-page bridge
 * call. pick then presses the screen's button, chooses that picture in the picker and waits for
 * the screen's progress view to hide. Last, the test checks the JSON body the server received
 * last. started consumes the application's queue of started activities, so each screen must be
 * taken in the order the app opened it.
 */
package com.telnoren.campus;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore.Images.Media;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.hydra.hybrid_web.HybridInterfaceImpl;
import com.android.hydra.hybrid_web.HybridWebView;
import com.android.hydra.pandora.PandoraTest;
import com.android.hydra.pandora.display.DisplayActivity;
import com.telnoren.android.cloud_storage.CloudStorageHostsKt;
import com.telnoren.campus.acount.activity.skill.SkillActivity;
import com.telnoren.campus.framework.HybridHostsKt;
import com.telnoren.campus.framework.user.User;
import com.telnoren.campus.test.StandIn;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Screens that upload a picked picture: school certification and the resume photo, by their routes. */
@RunWith(RobolectricTestRunner.class)
public class PictureScreensTest {
    @Rule
    public StandIn standIn = new StandIn();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void onePictureOnTheDevice() throws Exception {
        // A session id has to be present for these screens' server calls.
        User.getInstance().setSessionId("session 5");
        // Resources are read from the server's /resource path, while uploads go to the server
        // root.
        CloudStorageHostsKt.setResourceHost(standIn.server.url() + "/resource");
        CloudStorageHostsKt.setUploadHost(standIn.server.url());
        HybridHostsKt.setCampusHost(standIn.server.url());
        // Registers the provider under the "media" authority, so the picker's queries on
        // Media.EXTERNAL_CONTENT_URI reach it.
        Robolectric.setupContentProvider(PandoraTest.MediaProvider.class, "media");
        File picture = folder.newFile("card.png");
        // The file holds only the four PNG signature bytes. The test needs it to exist with this
        // name, not to be a full image.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ContentValues values = new ContentValues();
        // DATA gives the file path. DISPLAY_NAME "card.png" is the name that shows up in the
        // expected upload keys, such as campus/1/card.png.
        values.put(Media.DATA, picture.getPath());
        values.put(Media.DISPLAY_NAME, "card.png");
        values.put(Media.BUCKET_DISPLAY_NAME, "Camera");
        RuntimeEnvironment.getApplication().getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
    }

    /** Starts the next screen the app asked for. */
    private static <T extends Activity> T started(Class<T> screen) throws Exception {
        // peek waits without consuming the intent. Once an intent exists, it is removed, and the
        // assert fails if the app opened a different screen first.
        StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The activity is built from the app's own intent so its extras reach it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the button, picks the device's picture and waits for its upload. */
    private static void pick(Activity screen, int button, int progress) throws Exception {
        screen.findViewById(button).performClick();
        DisplayActivity picker = started(DisplayActivity.class);
        RecyclerView pictures = picker.findViewById(R.id.lib_pandora_display_pictures_view);
        // The RecyclerView has no real window to lay it out, so it is measured and laid out by
        // hand at 480x800. Without this, findViewHolderForAdapterPosition(0) returns null.
        pictures.measure(0, 0);
        pictures.layout(0, 0, 480, 800);
        // Ticks the checkbox of the only picture, at position 0.
        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lib_pandora_adapter_picture_check_box).performClick();
        picker.findViewById(R.id.lib_pandora_display_done_button).performClick();
        // Both certification pictures share one progress view, so each pick waits for its own
        // upload to finish before the next one starts.
        StandIn.await(() -> screen.findViewById(progress).getVisibility() == View.GONE);
    }

    @Test
    public void certificationUploadsBothPicturesPostsThemAndGoesOnToSkills() throws Exception {
        // The "personal" flag has to carry through to the skills screen, which the last assert
        // checks.
        ARouter.getInstance().build("/account/schoolCertification").withString("flag", "personal").navigation();
        Activity screen = started(com.telnoren.campus.acount.activity.certification.SchoolCertificationActivity.class);
        // Detail comes first, then enrollment. The expected body shows their keys numbered 1 and 2
        // in that order.
        pick(screen, R.id.account_certification_detail, R.id.account_certification_progress);
        pick(screen, R.id.account_certification_enrollment, R.id.account_certification_progress);
        screen.findViewById(R.id.account_certification_commit).performClick();

        // The screen finishes only after commit has posted both keys.
        StandIn.await(screen::isFinishing);
        // server.last returns the most recent request to that path. The body must match the string
        // exactly, key order included.
        assertEquals("{\"detailImg\":\"campus/1/card.png\",\"enrollmentImg\":\"campus/2/card.png\"}",
                standIn.server.last("/community/certZcUserInfo").body);
        assertEquals("personal", started(SkillActivity.class).getIntent().getStringExtra("flag"));
    }

    @Test
    public void resumePhotoFromTheResumePageIsUploadedSavedAndTheResumeReloads() throws Exception {
        // The resume page is opened through its hybrid route.
        ARouter.getInstance().build("/hybrid/resume_index").navigation();
        Activity resume = started(com.telnoren.campus.hybrid.activity.ResumeManageHybridActivity.class);
        // The hybrid view wraps a WebView. Its shadow exposes the JavaScript interface registered
        // under the name "android".
        ShadowWebView web = shadowOf(((HybridWebView) resume.findViewById(R.id.lib_campus_hybrid_activity_resume_manager_hybrid_view)).getView());
        ((HybridInterfaceImpl) web.getJavascriptInterface("android")).invoke(new JSONObject()
                .put("functionName", "onPreviewFace").put("params", "{\"faceUrl\":\"" + standIn.server.url() + "/face.png\"}").toString());
        // The invoke call above acts as the page script would: it names onPreviewFace and passes
        // params as a JSON string inside the JSON message. It must open the avatar screen with the
        // faceUrl sent as the avatarUrl extra.
        Activity photo = started(com.telnoren.campus.hybrid.activity.ResumeAvatarActivity.class);
        assertEquals(standIn.server.url() + "/face.png", photo.getIntent().getStringExtra("avatarUrl"));
        // The reload count is taken before the upload, so the wait below passes only on a new
        // reload.
        int reloads = web.getReloadInvocations();

        pick(photo, R.id.lib_campus_hybrid_activity_resume_avatar_change, R.id.lib_campus_hybrid_activity_resume_avatar_progress);
        StandIn.await(() -> web.getReloadInvocations() > reloads);
        // What is saved is the uploaded key, not the preview URL the page passed in.
        assertEquals("{\"faceUrl\":\"campus/1/card.png\"}", standIn.server.last("/community/updateZcUserFace").body);
    }
}
