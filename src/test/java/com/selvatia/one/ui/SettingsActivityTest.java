package com.selvatia.one.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.provider.Settings;
import android.widget.TextView;

import com.selvatia.one.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import app.prefs.PreferenceStore;
import okio.t_2;
import testing.Accounts;
import testing.Drawn;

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
        Drawn.tap(settings.findViewById(R.id.hideLayoutView));
        assertTrue(PreferenceStore.getBoolean("hides", false));

        TextView notification = settings.findViewById(R.id.notificationView);
        Drawn.assertShown(notification);
        assertEquals(t_2.Q(R.string.textNotifyOff), notification.getText().toString());
        Drawn.tap(settings.findViewById(R.id.notiSwitch));
        assertTrue(PreferenceStore.diskStore.getBoolean("notify_per", false));
        assertEquals(t_2.Q(R.string.textNotifyOn), notification.getText().toString());
    }

    @Test
    public void buttonsOpenTheSystemSettingsTheyName() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Drawn.tap(settings.findViewById(R.id.serviceView));
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, app.getNextStartedActivity().getAction());
        Drawn.tap(settings.findViewById(R.id.shareView));
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, app.getNextStartedActivity().getAction());
        Drawn.tap(settings.findViewById(R.id.dizanView));
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, app.getNextStartedActivity().getAction());
    }
}
