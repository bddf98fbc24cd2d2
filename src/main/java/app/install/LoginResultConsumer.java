package app.install;

import android.content.Intent;
import android.os.CountDownTimer;

import com.selvatia.one.ui.main.NewMainActivity;
import com.selvatia.one.ui.user.login.LoginActivity;
import com.selvatia.repo.model.com.dto.UserDto;

import app.callback.ResultConsumer;
import app.factory.LoginState;

/**
 * kind 0 handles a sent code by starting the countdown. Any other kind handles a user result by
 * opening the main screen and finishing the login screen, so it is not left on the back stack.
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
