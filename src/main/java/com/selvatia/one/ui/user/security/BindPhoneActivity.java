/*
 * Lets the user enter a phone number and a code, with one button to request a code and one to
 * bind. initData creates a CodeCountDownTimer with argument 0, initView wires the two buttons to
 * PhoneClickListener indexes 0 and 1, and updateCountdown redraws the send button for a given
 * count; onDestroy cancels the timer.
 */
package com.selvatia.one.ui.user.security;

import android.widget.EditText;
import android.widget.TextView;

import app.auth.CodeCountDownTimer;
import app.auth.PhoneClickListener;

import com.selvatia.base.core.BaseActivity;

import kotlinx.coroutines.v_2;

import okio.t_2;
import com.selvatia.one.R;

public class BindPhoneActivity extends BaseActivity {

    public EditText phoneInput, codeInput;
    public TextView sendCodeButton;
    public CodeCountDownTimer countDownTimer;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public final void initData() {
        countDownTimer = new CodeCountDownTimer(this, 0);
    }

    @Override
    public final void initView() {
        // codeInput is bound to the phone field and phoneInput to the code field; the phone field
        // takes focus first.
        codeInput = findViewById(R.id.et_phone);
        codeInput.requestFocus();
        phoneInput = findViewById(R.id.et_code);
        sendCodeButton = findViewById(R.id.bt_send_code);
        sendCodeButton.setOnClickListener(new PhoneClickListener(this, 0));
        findViewById(R.id.bt_bind_phone).setOnClickListener(new PhoneClickListener(this, 1));
    }

    public static void updateCountdown(BindPhoneActivity activity, int v) {
        // Zero or below restores the get-code label and enables the button; a count of 42 shows
        // "42 " plus the resend text, disables it, and passes 0.3f to v_2.F0 instead of 1.0F.
        if (v <= 0) {
            activity.sendCodeButton.setText(t_2.Q(R.string.get_code));
            activity.sendCodeButton.setEnabled(true);
            v_2.F0(activity.sendCodeButton, 1.0F);
        } else {
            activity.sendCodeButton.setText(v + " " + t_2.Q(R.string.countdown_resend));
            activity.sendCodeButton.setEnabled(false);
            v_2.F0(activity.sendCodeButton, 0.3f);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
