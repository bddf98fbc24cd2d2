/*
 * Dismisses the shared progress dialog through DialogUtils.INSTANCE for the login screen. Both
 * kinds do the same thing, and both cast target to LoginActivity, so another LoginContract would
 * fail with a ClassCastException.
 */
package app.install;

import com.selvatia.one.ui.user.login.LoginActivity;
import com.selvatia.one.view.dialog.DialogUtils;

import app.callback.ActionCallback;

public final class DismissProgressCallback implements ActionCallback {

    public final int kind;
    public final LoginContract target;

    public DismissProgressCallback(LoginContract target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        LoginContract target = this.target;
        switch (kind) {
            case 0:
                DialogUtils dialogUtils = DialogUtils.INSTANCE;
                ((LoginActivity) target).getClass();
                dialogUtils.dismissProgress();
                return;
            default:
                LoginActivity activity = (LoginActivity) target;
                DialogUtils dialogUtils2 = DialogUtils.INSTANCE;
                activity.getClass();
                dialogUtils2.dismissProgress();
                return;
        }
    }
}
