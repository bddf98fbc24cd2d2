package action;

import android.app.Activity;

import app.callback.ActionCallback;

import com.selvatia.one.view.dialog.DialogUtils;

/**
 * Confirm action of a dialog shown over an activity. Kind 5 (the no-login dialog) opens the login
 * screen.
 */
public final class ActivityActionListener implements ActionCallback {
    public final Activity activity;
    public final int kind;

    public ActivityActionListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5) {
            DialogUtils.openLoginActivity(activity);
        }
    }
}
