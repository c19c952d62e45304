/*
 * Robolectric tests of the picture picker, driven the way a user would drive it. seed registers a
 * ContentProvider under the media authority, so MediaStore image queries read three seeded rows,
 * each pointing at a real PNG file in a temporary folder. Each test calls Pandora.open on a plain
 * activity, builds DisplayActivity from the Intent it started, and taps rows through tap. It then
 * checks what reaches the callback or listener, which is collected in answers in arrival order.
 */
package com.android.hydra.pandora;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.hydra.pandora.display.DisplayActivity;
import com.android.hydra.pandora.pupil.PupilActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PandoraTest {

    /** The device's picture store: keeps the rows inserted and answers every query with them. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Every inserted row is kept in order, and query returns all of them whatever the
         * selection and sort order.
         */
        private final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) { rows.add(values); return uri; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns follow the caller's projection. A projection column the row never stored
            // comes back as null, since ContentValues.get returns null for an absent key.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
                cursor.addRow(values);
            }
            return cursor;
        }
    }

    /** A picture of one pixel. */
    private static final String PNG =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    /**
     * JUnit creates the folder before each test and deletes it, with its files, afterwards.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private final List<String> answers = new ArrayList<>();
    /**
     * File paths in seed's order, so paths.get(2) is c.png, the only Screenshots picture.
     */
    private final List<String> paths = new ArrayList<>();
    private Activity caller;

    @Before
    public void seed() throws Exception {
        // Registers the provider under the media authority, which Media.EXTERNAL_CONTENT_URI uses,
        // so both the inserts below and the picker's queries reach it.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Three pictures in two albums: a.png and b.png in Camera, and c.png in Screenshots.
        for (String[] picture : new String[][]{{"a.png", "Camera"}, {"b.png", "Camera"}, {"c.png", "Screenshots"}}) {
            File file = folder.newFile(picture[0]);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Real PNG bytes, so anything that decodes the file gets an image rather than an
                // error.
                out.write(Base64.getDecoder().decode(PNG));
            }
            ContentValues values = new ContentValues();
            values.put(Media.DATA, file.getPath());
            values.put(Media.DISPLAY_NAME, picture[0]);
            values.put(Media.BUCKET_DISPLAY_NAME, picture[1]);
            caller.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
            paths.add(file.getPath());
        }
    }

    /**
     * Takes the Intent that Pandora.open started from caller and builds it into a running
     * DisplayActivity.
     */
    private DisplayActivity picker() {
        Intent started = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(DisplayActivity.class, started).setup().get();
    }

    /**
     * A view of 0 taps the row itself; any other id taps that child view inside the row.
     */
    private static void tap(Activity activity, int list, int position, int view) {
        RecyclerView recyclerView = activity.findViewById(list);
        // RecyclerView creates view holders only during layout, so measuring and laying out at 480
        // by 800 pixels is what lets findViewHolderForAdapterPosition find the row.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 480, 800);
        View item = recyclerView.findViewHolderForAdapterPosition(position).itemView;
        (view == 0 ? item : item.findViewById(view)).performClick();
    }

    /**
     * Records results, errors and cancels as strings in answers, so each test compares a single
     * list.
     */
    private final OnHookListener listener = new OnHookListener() {
        @Override public void onHook(List<String> hooked) { answers.addAll(hooked); }
        @Override public void onError(Throwable e) { answers.add("error"); }
        @Override public void onCancel() { answers.add("cancel"); }
    };

    @Test
    public void picksAPictureOfTheChosenAlbum() {
        // A Kotlin function type called from Java must return Unit, hence the Unit.INSTANCE.
        Pandora.open(caller, 9, hooked -> { answers.addAll(hooked); return Unit.INSTANCE; });
        DisplayActivity picker = picker();
        // Camera is expected to be the album shown first.
        assertEquals("Camera", ((TextView) picker.findViewById(R.id.lib_pandora_tool_bar_title_view)).getText().toString());

        picker.findViewById(R.id.lib_pandora_display_album_button).performClick();
        // Row 1 of the album list; the test expects its first picture to be c.png.
        tap(picker, R.id.lib_pandora_display_albums_view, 1, 0);
        tap(picker, R.id.lib_pandora_display_pictures_view, 0, R.id.lib_pandora_adapter_picture_check_box);
        // The done button is expected to show the picked count over maxCount.
        assertEquals("完成(1/9)", ((TextView) picker.findViewById(R.id.lib_pandora_display_done_button)).getText().toString());
        picker.findViewById(R.id.lib_pandora_display_done_button).performClick();

        assertEquals(Arrays.asList(paths.get(2)), answers);
        // Done is expected to finish the picker after passing the paths on.
        assertTrue(picker.isFinishing());
    }

    @Test
    public void checksNoMoreThanMaxCount() {
        Pandora.open(caller, 1, listener);
        DisplayActivity picker = picker();
        tap(picker, R.id.lib_pandora_display_pictures_view, 0, R.id.lib_pandora_adapter_picture_check_box);
        // With maxCount 1, the second check is expected to be refused, so only a.png is passed on.
        tap(picker, R.id.lib_pandora_display_pictures_view, 1, R.id.lib_pandora_adapter_picture_check_box);
        picker.findViewById(R.id.lib_pandora_display_done_button).performClick();

        assertEquals(Arrays.asList(paths.get(0)), answers);
    }

    @Test
    public void backCancels() {
        Pandora.open(caller, 9, listener);
        DisplayActivity picker = picker();
        // Back is expected to call onCancel and finish without passing any path.
        picker.onBackPressed();

        assertEquals(Arrays.asList("cancel"), answers);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void previewsAPicture() {
        Pandora.open(caller, 9, listener);
        DisplayActivity picker = picker();
        // Tapping the image rather than the check box opens a preview; at index 1 of the two
        // Camera pictures, its title is expected to read "2/2".
        tap(picker, R.id.lib_pandora_display_pictures_view, 1, R.id.lib_pandora_adapter_picture_image_view);

        Intent started = shadowOf(picker).getNextStartedActivity();
        PupilActivity preview = Robolectric.buildActivity(PupilActivity.class, started).setup().get();
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.lib_pandora_tool_bar_title_view)).getText().toString());
        // The preview pager holds both of the album's pictures, not just the one tapped.
        assertEquals(2, ((ViewPager) preview.findViewById(R.id.lib_pandora_pupil_view_pager)).getAdapter().getCount());
    }
}
