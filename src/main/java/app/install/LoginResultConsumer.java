package app.install;

import android.content.Intent;
import android.os.CountDownTimer;

import com.selvatia.one.R;
import com.selvatia.one.ui.main.NewMainActivity;
import com.selvatia.one.ui.user.login.LoginActivity;
import com.selvatia.repo.a.HttpErr;
import com.selvatia.repo.model.com.dto.UserDto;

import app.callback.ResultConsumer;
import app.factory.LoginState;

import okio.t_2;

/**
 * kind 0 handles a sent code by starting the countdown. Kinds 2 (code request) and 3 (login)
 * report a failed request. Any other kind handles a user result by opening the main screen and
 * finishing the login screen, so it is not left on the back stack.
 */
public final class LoginResultConsumer implements ResultConsumer {

    public final int kind;
    public final LoginState holder;

    public LoginResultConsumer(LoginState holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void accept(Object result) {
        int kind = this.kind;
        LoginState holder = this.holder;
        switch (kind) {
            case 0: {
                // The result is never inspected, so the timer starts even when it is false.
                Boolean success = (Boolean) result;
                ((CountDownTimer) holder.timer).start();
                return;
            }
            case 2: {
                // 202: a code went to this phone less than a minute ago.
                HttpErr err = (HttpErr) result;
                t_2.J0(err.getCode() == 202 ? R.string.sms_sent_recently : R.string.send_check_code_failed);
                return;
            }
            case 3: {
                // 2007: wrong SMS code; 401: wrong account or password.
                HttpErr err = (HttpErr) result;
                if (err.getCode() == 2007) {
                    t_2.J0(R.string.verify_code_wrong);
                } else if (err.getCode() == 401) {
                    t_2.J0(R.string.login_wrong_password);
                } else {
                    t_2.J0(R.string.login_failed);
                }
                return;
            }
            default: {
                UserDto user = (UserDto) result;
                LoginActivity target = (LoginActivity) (LoginContract) holder.view;
                target.getClass();
                target.startActivity(new Intent(target, NewMainActivity.class));
                target.finish();
                return;
            }
        }
    }
}
