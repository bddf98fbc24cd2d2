package settings;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import com.selvatia.core.b.OneService;
import com.selvatia.one.ui.SettingsActivity;
import com.selvatia.widget.view.CustomSwitch;

import app.callback.ActionCallback;
import app.image.AppUtils;
import app.prefs.PreferenceStore;

/**
 * Kind 0 is the foreground-notification switch: it stores "notify_per" and lets OneService show
 * or drop its notification. Switching on from API 33 first asks for the notification permission
 * (request code 20015, answered in SettingsActivity.onRequestPermissionsResult). Kind 1 is the
 * confirm button of the "permission denied" dialog and opens the app's system settings.
 */
public final class SettingsListener implements CustomSwitch.CheckedChangeListener, ActionCallback {

    public final SettingsActivity activity;
    public final int kind;

    public SettingsListener(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(boolean isChecked) {
        SettingsActivity activity = this.activity;
        PreferenceStore.diskStore.putBoolean("notify_per", isChecked);
        if (isChecked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 20015);
        } else {
            OneService.requestUpdate();
        }
        activity.refreshStatus();
    }

    @Override
    public final void run() {
        AppUtils.openAppSettings(activity);
    }
}
