/*
 * Handles clicks on the register screen through one listener class whose action code, fixed at
 * construction, picks the behaviour: closing the screen, toggling visibility of either password
 * field, submitting the form, toggling the privacy agreement, or opening one of two web pages.
 * Every branch starts from the activity's presenter, whose form holds the RegisterFormState that
 * RegisterTextWatcher fills from the inputs, so submitting reads whatever those watchers last
 * stored. Submission validates the form, shows a progress dialog, and passes a request map with
 * callbacks to ComRepo.register.
 */
package app.listener;

import android.os.Build;
import android.view.View;

import com.selvatia.one.ui.user.register.RegisterActivity;
import com.selvatia.one.R;
import com.selvatia.one.view.dialog.DialogUtils;
import com.selvatia.repo.com.ComRepo;

import app.account.PermissionUtils;
import app.ad.ResultMessageHandler;
import app.dialog.PopupDialog;
import app.image.AppUtils;
import app.prefs.DeviceInfo;
import presenter.RegisterPresenter;

import okio.t_2;

import java.util.HashMap;
import java.util.Objects;

public final class RegisterClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 5 each pick their own branch in onClick; any other value falls to the default
     * branch.
     */
    public final int action;
    public final RegisterActivity activity;

    public RegisterClickListener(RegisterActivity registerActivity, int action) {
        this.action = action;
        this.activity = registerActivity;
    }

    // The action selects which view of the register screen this listener was attached to.
    @Override
    public final void onClick(View view) {
        int action = this.action;
        RegisterActivity registerActivity = this.activity;

        switch (action) {
            // Action 0 finishes the activity that the presenter holds as its view.
            case 0:
                ((RegisterActivity) (RegisterContract) registerActivity.presenter.view).finish();
                return;
            case 1:
                RegisterFormState registerFormState = (RegisterFormState) registerActivity.presenter.form;
                // The flag is flipped and stored back before the views change, so the next click
                // reverses this one.
                boolean passwordVisible = !registerFormState.passwordVisible;

                registerFormState.passwordVisible = passwordVisible;
                RegisterActivity registerActivity2 = (RegisterActivity) (RegisterContract) registerActivity.presenter.view;
                // 144: visible password text, 129: hidden password text
                if (passwordVisible) {
                    registerActivity2.closeIcon.setImageResource(R.drawable.user_login_hide_pass);
                    registerActivity2.passwordInput.setInputType(144);
                    return;
                }
                registerActivity2.closeIcon.setImageResource(R.drawable.user_login_show_pass);
                registerActivity2.passwordInput.setInputType(129);
                return;
            case 2:
                RegisterFormState registerFormState2 = (RegisterFormState) registerActivity.presenter.form;
                // Same toggle as action 1, but with confirmVisible, backIcon and phoneInput in
                // place of passwordVisible, closeIcon and passwordInput.
                boolean confirmVisible = !registerFormState2.confirmVisible;
                registerFormState2.confirmVisible = confirmVisible;
                RegisterActivity registerActivity3 = (RegisterActivity) (RegisterContract) registerActivity.presenter.view;
                if (confirmVisible) {
                    registerActivity3.backIcon.setImageResource(R.drawable.user_login_hide_pass);
                    registerActivity3.phoneInput.setInputType(144);
                    return;
                }
                registerActivity3.backIcon.setImageResource(R.drawable.user_login_show_pass);
                registerActivity3.phoneInput.setInputType(129);
                return;
            case 3:
                RegisterPresenter keyedLock = registerActivity.presenter;
                // This getClass() call, like those in later branches, only throws a
                // NullPointerException if the reference is null; its result is unused.
                keyedLock.getClass();
                
                // The privacy agreement is checked before any field, so a user who has not agreed
                // gets that message even with an empty form.
                if (!AppUtils.isPrivacyAgreed()) {
                    t_2.J0(R.string.register_privacy_not_agreed);
                    return;
                }
                RegisterFormState registerFormState3 = (RegisterFormState) keyedLock.form;
                // Checks run in the order username, password, confirmPassword, then equality; the
                // first that matches passes its string resource to t_2.J0 and returns without
                // sending a request.
                if (t_2.i0(registerFormState3.username)) {
                    t_2.J0(R.string.register_account_empty);
                } else if (t_2.i0(registerFormState3.password)) {
                    t_2.J0(R.string.register_password_empty);
                } else if (t_2.i0(registerFormState3.confirmPassword)) {
                    t_2.J0(R.string.register_confirm_empty);
                } else if (!registerFormState3.confirmPassword.equals(registerFormState3.password)) {
                    t_2.J0(R.string.register_password_mismatch);
                } else {
                    RegisterContract registerView = (RegisterContract) keyedLock.view;
                    RegisterActivity registerActivity4 = (RegisterActivity) registerView;
                    registerActivity4.getClass();
                    
                    // The progress dialog is shown before the request map is built and sent.
                    DialogUtils.INSTANCE.showProgress(registerActivity4);
                    
                    HashMap<String, String> hashMap = new HashMap<>();
                    // client_id and client_secret both take PermissionUtils.channelName; the other
                    // entries are the entered credentials, device identifiers from DeviceInfo, and
                    // fixed grant_type and appClient values.
                    hashMap.put("client_id", PermissionUtils.channelName);
                    hashMap.put("client_secret", PermissionUtils.channelName);
                    hashMap.put("username", registerFormState3.username);
                    hashMap.put("password", registerFormState3.password);
                    hashMap.put("deviceId", DeviceInfo.getUdid());
                    hashMap.put("macAddress", DeviceInfo.getMacAddressAllowWifi());
                    hashMap.put("model", DeviceInfo.getDeviceModel());
                    hashMap.put("manufacturer", android.os.Build.MANUFACTURER);
                    hashMap.put("androidId", DeviceInfo.getAndroidId());
                    hashMap.put("grant_type", "password");
                    hashMap.put("appClient", "one");
                    
                    ComRepo comRepo = ComRepo.INSTANCE;
                    
                    // One dispatcher is bound to the presenter and a second to the view; both go
                    // with the ResultMessageHandler into ComRepo.register.
                    androidx.core.view.inputmethod.ScreenCallbackDispatcher registerCallback = new androidx.core.view.inputmethod.ScreenCallbackDispatcher(22, keyedLock);
                    ResultMessageHandler resultMessageHandler = new ResultMessageHandler(13);
                    Objects.requireNonNull(registerView);
                    
                    androidx.core.view.inputmethod.ScreenCallbackDispatcher viewCallback = new androidx.core.view.inputmethod.ScreenCallbackDispatcher(23, registerView);
                    
                    comRepo.register(hashMap, registerCallback, resultMessageHandler, viewCallback);
                }
                return;
            case 4:
                int defaultValue = RegisterActivity.DEFAULT;
                registerActivity.getClass();
                // Action 4 flips the agreement: an agreed state is cleared and applied to the
                // screen at once, while an unagreed state is not changed here but a PopupDialog is
                // shown, with a dispatcher bound to the activity.
                if (AppUtils.isPrivacyAgreed()) {
                    AppUtils.setAgreementAccepted(false);
                    registerActivity.applyAgreement(false);
                    return;
                } else {
                    PopupDialog popupDialog = new PopupDialog(registerActivity, new androidx.core.view.inputmethod.ScreenCallbackDispatcher(21, registerActivity));
                    popupDialog.show();
                    return;
                }
            // Action 5 opens the privacy page, and the default branch opens the agreement page.
            case 5:
                registerActivity.presenter.getClass();
                AppUtils.openUrl("https://www.vendor.example/privacy-one");
                return;
            default:
                registerActivity.presenter.getClass();
                AppUtils.openUrl("https://www.vendor.example/agreement-one");
                return;
        }
    }
}
