/*
 * Keeps one field of activity.presenter's LoginForm in step with the text being watched. Only
 * afterTextChanged is overridden, and the form is fetched through presenter on every change rather
 * than held, so whichever form presenter holds at that moment is the one written.
 */
package app.install;

import android.text.Editable;

import com.selvatia.one.ui.user.login.LoginActivity;

import app.factory.LoginState;
import app.text.TextWatcherAdapter;

/**
 * Copies each field's text into LoginForm after every change: kind 0 goes to phone, 1 to code, 2
 * to account, and any other kind to password. No trimming or validation is done.
 */
public final class LoginTextWatcher extends TextWatcherAdapter {

    /**
     * Fixed at construction; every value other than 0 to 2 means password.
     */
    public final int kind;
    public final LoginActivity activity;

    public LoginTextWatcher(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        int kind = this.kind;
        LoginActivity activity = this.activity;
        switch (kind) {
            case 0:
                LoginState state = activity.presenter;
                // toString takes a String snapshot, so later edits don't change the stored value.
                String text = s.toString();
                ((LoginForm) state.form).phone = text;
                return;
            case 1:
                LoginState state2 = activity.presenter;
                String text2 = s.toString();
                ((LoginForm) state2.form).code = text2;
                return;
            case 2:
                LoginState state3 = activity.presenter;
                String text3 = s.toString();
                ((LoginForm) state3.form).account = text3;
                return;
            // Clearing the field stores an empty string; a form field is null only before its
            // first change.
            default:
                LoginState state4 = activity.presenter;
                String text4 = s.toString();
                ((LoginForm) state4.form).password = text4;
                return;
        }
    }
}
