/*
 * Handles clicks on the login screen, with kind picking the action: opening the main or register
 * screen, logging in, sending a code, toggling the agreement, switching the form mode, showing or
 * hiding the password, opening one of two policy pages, or starting WeChat sign-in. Form state
 * lives in the LoginForm held by activity.presenter, which cases 5 to 7 change directly and whose
 * view is cast back to LoginActivity.
 */
package app.install;

import android.content.Intent;
import android.view.View;

import com.selvatia.base.BaseApp;
import com.selvatia.one.R;
import com.selvatia.one.ui.main.NewMainActivity;
import com.selvatia.one.ui.user.login.LoginActivity;
import com.selvatia.one.ui.user.register.RegisterActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.dialog.PopupDialog;
import app.factory.LoginState;
import app.image.AppUtils;
import app.prefs.DeviceInfo;

import okio.t_2;

/**
 * kind selects the button. Gated actions run directly when AppUtils.isPrivacyAgreed() is true.
 * Otherwise they open a PopupDialog whose LoginResultCallback kind resumes the same action after
 * acceptance: 0→2, 2→3, 3→4, 4→5.
 */
public final class LoginClickListener implements View.OnClickListener {

    /**
     * Fixed per listener; 0 to 9 are separate actions and any other value starts WeChat sign-in.
     */
    public final int kind;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        // Flag for cases 5 and 6: set to 1 when the form already has the requested mode, so
        // nothing changes.
        int zero = 0;
        LoginActivity activity = this.activity;
        switch (kind) {
            case 0:
                int defaultZero = LoginActivity.DEFAULT_ZERO;
                activity.getClass();
                if (AppUtils.isPrivacyAgreed()) {
                    // Opens the main screen without finishing this one.
                    activity.startActivity(new Intent(activity, NewMainActivity.class));
                    return;
                } else {
                    new PopupDialog(activity, new LoginResultCallback(activity, 2)).show();
                    return;
                }
            // Acts as the agreement checkbox: when agreed, it withdraws agreement and unticks the
            // box; otherwise the dialog's kind 6 callback records acceptance and ticks it, with no
            // further action.
            case 1:
                int defaultZero2 = LoginActivity.DEFAULT_ZERO;
                activity.getClass();
                if (AppUtils.isPrivacyAgreed()) {
                    AppUtils.setAgreementAccepted(false);
                    activity.setAgreementChecked(false);
                } else {
                    new PopupDialog(activity, new LoginResultCallback(activity, 6)).show();
                }
                return;
            case 2:
                int defaultZero3 = LoginActivity.DEFAULT_ZERO;
                activity.getClass();
                if (AppUtils.isPrivacyAgreed()) {
                    activity.presenter.login();
                    return;
                } else {
                    new PopupDialog(activity, new LoginResultCallback(activity, 3)).show();
                    return;
                }
            case 3:
                int defaultZero4 = LoginActivity.DEFAULT_ZERO;
                activity.getClass();
                if (AppUtils.isPrivacyAgreed()) {
                    activity.presenter.sendCode();
                    return;
                } else {
                    new PopupDialog(activity, new LoginResultCallback(activity, 4)).show();
                    return;
                }
            case 4:
                int defaultZero5 = LoginActivity.DEFAULT_ZERO;
                activity.getClass();
                if (AppUtils.isPrivacyAgreed()) {
                    activity.startActivity(new Intent(activity, RegisterActivity.class));
                    return;
                } else {
                    new PopupDialog(activity, new LoginResultCallback(activity, 5)).show();
                    return;
                }
            case 5:
                LoginState state = activity.presenter;
                LoginForm form = (LoginForm) state.form;
                // Only switches when the mode differs: mode 1 becomes 2 and the tab is redrawn
                // with updateTabState(2), while mode 2 stays as is.
                if (form.mode == 2) {
                    zero = 1;
                }
                if (zero == 0) {
                    form.mode = 2;
                    ((LoginActivity) (LoginContract) state.view).updateTabState(2);
                    return;
                }
                return;
            case 6:
                // Same as case 5, for mode 1.
                LoginState state2 = activity.presenter;
                LoginForm form2 = (LoginForm) state2.form;
                if (form2.mode == 1) {
                    zero = 1;
                }
                if (zero == 0) {
                    form2.mode = 1;
                    ((LoginActivity) (LoginContract) state2.view).updateTabState(1);
                    return;
                }
                return;
            case 7:
                LoginState state3 = activity.presenter;
                LoginForm form3 = (LoginForm) state3.form;
                // Flips the flag, then sets icon and input type from the new value: visible uses
                // the hide_pass icon with type 144, hidden uses show_pass with 129.
                form3.passwordVisible = !form3.passwordVisible;
                LoginActivity target = (LoginActivity) (LoginContract) state3.view;
                if (form3.passwordVisible) {
                    target.closeButton.setImageResource(R.drawable.user_login_hide_pass);
                    target.passwordInput.setInputType(144);
                    return;
                } else {
                    target.closeButton.setImageResource(R.drawable.user_login_show_pass);
                    target.passwordInput.setInputType(129);
                    return;
                }
            case 8:
                activity.presenter.getClass();
                // Opens a fixed privacy page through AppUtils.openUrl; case 9 does the same for
                // the agreement page.
                AppUtils.openUrl("https://www.vendor.example/privacy-one");
                return;
            case 9:
                activity.presenter.getClass();
                AppUtils.openUrl("https://www.vendor.example/agreement-one");
                return;
            default:
                int defaultZero6 = LoginActivity.DEFAULT_ZERO;
                activity.getClass();
                // The callback for this gate (kind 1) only records acceptance and does not resume
                // sign-in, so a second tap is needed.
                if (!AppUtils.isPrivacyAgreed()) {
                    new PopupDialog(activity, new LoginResultCallback(activity, 1)).show();
                    return;
                }
                try {
                    // The API object is created once from the app instance and cached on the
                    // activity for later taps.
                    if (activity.wxApi == null) {
                        activity.wxApi = WXAPIFactory.createWXAPI(BaseApp.instance, "YOUR_WECHAT_APP_ID");
                    }
                    // User-info scope auth request with a fixed state string.
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    req.nonAutomatic = true;
                    activity.wxApi.sendReq(req);
                    // Set only after sendReq returns without throwing.
                    activity.pendingLogin = true;
                    return;
                } catch (Exception e) {
                    DeviceInfo.reportError("clickWeChat error", e, false, false);
                    t_2.J0(R.string.wechat_not_installed);
                    return;
                }
        }
    }
}
