/*
 * Robolectric test that writes an int and a long through PreferencesHelper and reads them back
 * with their types.
 */
package com.android.hydra.local_storage;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PreferencesHelperTest {

    @Test
    public void keepsValuesAndReadsAbsentNumbersAsZero() {
        Application app = RuntimeEnvironment.getApplication();
        // Each call goes through Companion.getInstance, so values written through one instance are
        // expected to read back through the next.
        PreferencesHelper.Companion.getInstance(app).put("IS_FIRST", 1);
        PreferencesHelper.Companion.getInstance(app).put("Download_ID", 42L);

        PreferencesHelper helper = PreferencesHelper.Companion.getInstance(app);
        assertEquals(Integer.valueOf(1), helper.get("IS_FIRST", int.class));
        assertEquals(Long.valueOf(42L), helper.get("Download_ID", long.class));
        // A key that was never written is expected to read as 0 for int.
        assertEquals(Integer.valueOf(0), helper.get("absent", int.class));
    }
}
