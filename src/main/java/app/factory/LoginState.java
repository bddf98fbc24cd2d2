package app.factory;

import android.os.Build;

import com.selvatia.one.R;
import com.selvatia.one.ui.user.login.LoginActivity;
import com.selvatia.one.view.dialog.DialogUtils;
import com.selvatia.repo.com.ComRepo;
import com.selvatia.repo.model.com.vo.SmsVo;

import java.util.HashMap;

import app.account.PermissionUtils;
import app.install.DismissProgressCallback;
import app.install.LoginContract;
import app.install.LoginForm;
import app.install.LoginResultConsumer;
import app.install.SecondCountDownTimer;
import app.net.ResponseCallback;
import app.prefs.DeviceInfo;

import okio.t_2;

/**
 * Presenter of the login screen. view is the screen, form holds what the watchers copied from its
 * fields, and timer is the resend countdown of the SMS code (a SecondCountDownTimer of kind 0,
 * which shows the seconds on the screen).
 */
public final class LoginState {

    /**
     * SMS type of a login code. The other screens send 1 (bind phone), 2 (WeChat entry form) and
     * 3 (password reset).
     */
    public static final int SMS_TYPE_LOGIN = 0;

    public final LoginContract view;
    public final LoginForm form = new LoginForm();
    public Object timer;

    public LoginState(LoginContract view) {
        this.view = view;
        this.timer = new SecondCountDownTimer(view, 60000L, view, 0);
    }

    /**
     * Sends a login code to form.phone. The countdown starts once the server accepts the request
     * (LoginResultConsumer kind 0).
     */
    public final void sendCode() {
        LoginForm form = this.form;
        if (t_2.i0(form.phone)) {
            t_2.J0(R.string.phone_invalid);
            return;
        }
        LoginActivity activity = (LoginActivity) view;
        DialogUtils.INSTANCE.showProgress(activity, R.string.progress_sending_code);
        ComRepo.INSTANCE.sendSmsLogin(
                new SmsVo(form.phone, SMS_TYPE_LOGIN, PermissionUtils.getChannelKey()),
                new ResponseCallback(new LoginResultConsumer(this, 0), new LoginResultConsumer(this, 2),
                        new DismissProgressCallback(view, 0)));
    }

    /**
     * Mode 1 logs in with the phone and its SMS code (grant_type "sms"), mode 2 with account and
     * password (grant_type "password"). The fields are checked in order and the first empty one is
     * reported. On success ComRepo stores the user and LoginResultConsumer opens the main screen.
     */
    public final void login() {
        LoginForm form = this.form;
        String username;
        String password;
        String grantType;
        if (form.mode == 1) {
            if (t_2.i0(form.phone)) {
                t_2.J0(R.string.phone_invalid);
                return;
            }
            if (t_2.i0(form.code)) {
                t_2.J0(R.string.code_invalid);
                return;
            }
            username = form.phone;
            password = form.code;
            grantType = "sms";
        } else {
            if (t_2.i0(form.account)) {
                t_2.J0(R.string.register_account_empty);
                return;
            }
            if (t_2.i0(form.password)) {
                t_2.J0(R.string.password_empty);
                return;
            }
            username = form.account;
            password = form.password;
            grantType = "password";
        }
        LoginActivity activity = (LoginActivity) view;
        DialogUtils.INSTANCE.showProgress(activity);
        HashMap<String, String> params = new HashMap<>();
        params.put("client_id", PermissionUtils.channelName);
        params.put("client_secret", PermissionUtils.channelName);
        params.put("username", username);
        params.put("password", password);
        params.put("deviceId", DeviceInfo.getUdid());
        params.put("macAddress", DeviceInfo.getMacAddressAllowWifi());
        params.put("model", DeviceInfo.getDeviceModel());
        params.put("manufacturer", Build.MANUFACTURER);
        params.put("androidId", DeviceInfo.getAndroidId());
        params.put("grant_type", grantType);
        params.put("appClient", ComRepo.APP_CLIENT);
        ComRepo.INSTANCE.login(params, new LoginResultConsumer(this, 1), new LoginResultConsumer(this, 3),
                new DismissProgressCallback(view, 1));
    }
}
