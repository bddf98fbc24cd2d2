/*
 * Copies each edit of a register input into the presenter's RegisterFormState, one watcher
 * instance per field, chosen by the action code given at construction. Only afterTextChanged is
 * overridden, and RegisterClickListener reads these fields when the form is submitted, so they
 * always hold the latest text.
 */
package app.listener;

import android.text.Editable;

import com.selvatia.one.ui.user.register.RegisterActivity;

import presenter.RegisterPresenter;
import app.text.TextWatcherAdapter;

public final class RegisterTextWatcher extends TextWatcherAdapter {
    public final int action;
    public final RegisterActivity activity;

    public RegisterTextWatcher(RegisterActivity registerActivity, int action) {
        super();
        this.action = action;
        this.activity = registerActivity;
    }

    // The action selects which form field this watcher copies the text into.
    @Override
    public final void afterTextChanged(Editable editable) {
        int action = this.action;
        RegisterActivity registerActivity = this.activity;
        switch (action) {
            // Action 0 writes confirmPassword, action 1 username, and any other code password, so
            // an unexpected code still updates the password field.
            case 0:
                RegisterPresenter keyedLock = registerActivity.presenter;
                String string = editable.toString();
                ((RegisterFormState) keyedLock.form).confirmPassword = string;
                return;
            case 1:
                RegisterPresenter keyedLock2 = registerActivity.presenter;
                String string2 = editable.toString();
                ((RegisterFormState) keyedLock2.form).username = string2;
                return;
            default:
                RegisterPresenter keyedLock3 = registerActivity.presenter;
                String string3 = editable.toString();
                ((RegisterFormState) keyedLock3.form).password = string3;
                return;
        }
    }
}
