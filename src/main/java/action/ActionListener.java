package action;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.callback.ActionCallback;

import com.selvatia.one.ui.plugin.action.voice.SelectSoundActivity;

/**
 * Confirm action of the "permission needed" dialog on the sound picker: opens this app's page in
 * the system settings, where the audio permission can be granted.
 */
public final class ActionListener implements ActionCallback {
    public final SelectSoundActivity activity;
    public final int kind;

    public ActionListener(SelectSoundActivity activity, int kind) {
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
