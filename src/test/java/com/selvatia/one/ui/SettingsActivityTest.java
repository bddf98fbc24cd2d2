package com.selvatia.one.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import com.selvatia.one.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.PreferenceStore;
import okio.t_2;
import testing.Accounts;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Before
    public void setUp() {
        Accounts.freshDevice();
    }

    @Test
    public void switchesStoreTheirPreferences() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.hideLayoutView).performClick();
        assertTrue(PreferenceStore.getBoolean("hides", false));

        settings.findViewById(R.id.notiSwitch).performClick();
        assertTrue(PreferenceStore.diskStore.getBoolean("notify_per", false));
        assertEquals(t_2.Q(R.string.textNotifyOn), ((TextView) settings.findViewById(R.id.notificationView)).getText().toString());
    }
}
