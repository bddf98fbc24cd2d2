/*
 * Finishes an agreement dialog opened from LoginClickListener, with kind naming the action to
 * resume: 2 opens the main screen, 3 logs in, 4 requests a code, 5 opens registration, and 0, 1
 * and any other kind stop after recording acceptance.
 */
package app.install;

import android.content.Intent;

import com.selvatia.one.ui.main.NewMainActivity;
import com.selvatia.one.ui.user.login.LoginActivity;
import com.selvatia.one.ui.user.register.RegisterActivity;

import app.callback.ActionCallback;
import app.image.AppUtils;

/**
 * Every kind records acceptance and checks the box before resuming. This means a resumed action
 * that checks AppUtils.isPrivacyAgreed() already sees true.
 */
public final class LoginResultCallback implements ActionCallback {

    public final int kind;
    /**
     * Receives both the acceptance calls and the resumed action.
     */
    public final LoginActivity activity;

    public LoginResultCallback(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        LoginActivity activity = this.activity;
        switch (kind) {
            case 0:
                int defaultZero = LoginActivity.DEFAULT_ZERO;
                activity.getClass();
                // Kind 0 behaves like kind 1 and the default.
                AppUtils.setAgreementAccepted(true);
                activity.setAgreementChecked(true);
                return;
            // Created by LoginClickListener's WeChat branch; sign-in itself is not resumed.
            case 1:
                int defaultZero2 = LoginActivity.DEFAULT_ZERO;
                activity.getClass();
                AppUtils.setAgreementAccepted(true);
                activity.setAgreementChecked(true);
                return;
            case 2:
                int defaultZero3 = LoginActivity.DEFAULT_ZERO;
                activity.getClass();
                AppUtils.setAgreementAccepted(true);
                activity.setAgreementChecked(true);
                // Leaves the login screen open underneath, as LoginClickListener case 0 does.
                activity.startActivity(new Intent(activity, NewMainActivity.class));
                return;
            case 3:
                int defaultZero4 = LoginActivity.DEFAULT_ZERO;
                activity.getClass();
                AppUtils.setAgreementAccepted(true);
                activity.setAgreementChecked(true);
                // Resumes the login tap, LoginClickListener case 2.
                activity.presenter.login();
                return;
            case 4:
                int defaultZero5 = LoginActivity.DEFAULT_ZERO;
                activity.getClass();
                AppUtils.setAgreementAccepted(true);
                activity.setAgreementChecked(true);
                // Resumes the code request, LoginClickListener case 3.
                activity.presenter.sendCode();
                return;
            case 5:
                int defaultZero6 = LoginActivity.DEFAULT_ZERO;
                activity.getClass();
                AppUtils.setAgreementAccepted(true);
                activity.setAgreementChecked(true);
                // Resumes LoginClickListener case 4.
                activity.startActivity(new Intent(activity, RegisterActivity.class));
                return;
            // Reached by kind 6 from the agreement toggle and by any unknown kind.
            default:
                int defaultZero7 = LoginActivity.DEFAULT_ZERO;
                activity.getClass();
                AppUtils.setAgreementAccepted(true);
                activity.setAgreementChecked(true);
                return;
        }
    }
}
