/*
 * Robolectric tests that open PupilActivity through its static open method, capture the Intent it
 * started from the calling activity, and build the viewer from that Intent. They then check its
 * indicators, pager and save button.
 */
package com.android.hydra.chest;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.android.hydra.chest.pupil.PupilActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PupilActivityTest {

    @Test
    public void opensTheViewerOnTheGivenPicture() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Index 1 of two URLs, so the viewer should open on the second picture.
        PupilActivity.open(caller, 1, Arrays.asList("http://127.0.0.1/a.png", "http://127.0.0.1/b.png"));

        Intent started = shadowOf(caller).getNextStartedActivity();
        PupilActivity viewer = Robolectric.buildActivity(PupilActivity.class, started).setup().get();

        // The current indicator is expected to count from 1, so index 1 shows "2"; the total
        // indicator shows the list size.
        assertEquals("2", ((TextView) viewer.findViewById(R.id.lib_chest_activity_pupil_current_indicator)).getText().toString());
        assertEquals("2", ((TextView) viewer.findViewById(R.id.lib_chest_activity_pupil_total_indicator)).getText().toString());
        ViewPager pager = viewer.findViewById(R.id.lib_chest_activity_pupil_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aPictureFromTheDeviceOffersNoSave() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // A device path rather than a URL; for it the save button is expected to be INVISIBLE,
        // which keeps its space in the layout.
        PupilActivity.open(caller, 0, Arrays.asList("/storage/emulated/0/DCIM/hill_a.png"));

        Intent started = shadowOf(caller).getNextStartedActivity();
        PupilActivity viewer = Robolectric.buildActivity(PupilActivity.class, started).setup().get();

        assertEquals(View.INVISIBLE, viewer.findViewById(R.id.lib_chest_activity_pupil_save_button).getVisibility());
    }
}
