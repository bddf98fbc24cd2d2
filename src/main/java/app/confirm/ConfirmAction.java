package app.confirm;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.callback.ActionCallback;

/**
 * Confirm action of the storage-permission dialog shown before a file picker (kind 1 video, 3
 * Lottie JSON, 4 GIF): opens this app's page in the system settings, where the permission can be
 * granted.
 */
public final class ConfirmAction implements ActionCallback {
    public final Activity activity;
    public final int kind;

    public ConfirmAction(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
