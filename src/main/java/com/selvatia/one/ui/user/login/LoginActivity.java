/*
 * Drives a login screen that switches between a code tab and a password tab. initView must run
 * before initData, because it creates the LoginState presenter that initData reads the starting
 * mode from. The presenter holds this activity as its view, and its countdown timer is cancelled
 * in onDestroy. Clicks and text edits go to LoginClickListener and LoginTextWatcher, and each
 * instance is told apart by an index. On create, and on a resume after a pending login, a true
 * result from t_2.e0() sends the user to NewMainActivity and closes this screen.
 */
package com.selvatia.one.ui.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.PopupDialog;
import app.factory.LoginState;
import app.image.AppUtils;
import app.install.LoginClickListener;
import app.install.LoginContract;
import app.install.LoginForm;
import app.install.LoginResultCallback;
import app.install.LoginTextWatcher;
import app.prefs.PreferenceStore;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.one.R;
import com.selvatia.one.ui.main.NewMainActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import kotlinx.coroutines.v_2;

import okio.t_2;

public class LoginActivity extends BaseActivity implements LoginContract {

    public static final int DEFAULT_ZERO;

    static {
        DEFAULT_ZERO = 0;
    }

    /**
     * Holds the view R.id.iv_login_password_visible, looked up in initView.
     */
    public ImageView closeButton;

    public TextView codeLoginTab;
    public TextView passwordLoginTab;

    public View codePanel;
    public View passwordPanel;

    public EditText phoneInput;
    public EditText codeInput;
    public TextView sendCodeButton;
    public EditText accountInput;
    public EditText passwordInput;

    public LinearLayout codeRowTop;
    public LinearLayout codeRowBottom;
    public LinearLayout passwordRowTop;
    public LinearLayout passwordRowBottom;

    /**
     * setAgreementChecked swaps this view's drawable, and click index 1 is attached to it.
     */
    public ImageView agreementCheck;

    /**
     * Checked and cleared in onResume; while it is true, the next resume re-checks t_2.e0() once.
     */
    public boolean pendingLogin;

    public IWXAPI wxApi;
    /**
     * Its view field must be this activity, since initData casts it back to LoginActivity.
     */
    public LoginState presenter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public final void initView() {
        // Must come before anything that reads presenter, including initData and onDestroy.
        presenter = new LoginState(this);

        codeLoginTab = (TextView) findViewById(R.id.tvSelectCode);
        passwordPanel = findViewById(R.id.llPhone);
        passwordLoginTab = (TextView) findViewById(R.id.tvSelectPhone);
        codePanel = findViewById(R.id.llCode);

        passwordRowTop = (LinearLayout) findViewById(R.id.rlPhone);
        passwordRowBottom = (LinearLayout) findViewById(R.id.rlPhoneF);
        codeRowTop = (LinearLayout) findViewById(R.id.rlCode);
        codeRowBottom = (LinearLayout) findViewById(R.id.rlCodeF);

        sendCodeButton = (TextView) findViewById(R.id.tvSendCode);

        phoneInput = (EditText) findViewById(R.id.etInputPhone);
        codeInput = (EditText) findViewById(R.id.etInputCode);
        accountInput = (EditText) findViewById(R.id.etAccount);
        passwordInput = (EditText) findViewById(R.id.etPassword);

        agreementCheck = (ImageView) findViewById(R.id.ivCheck);

        closeButton = (ImageView) findViewById(R.id.iv_login_password_visible);

        // The privacy dialog appears only when AppUtils.isPrivacyAgreed() is false, and its result
        // goes to LoginResultCallback index 0.
        if (!AppUtils.isPrivacyAgreed()) {
            PopupDialog dialog = new PopupDialog(this, new LoginResultCallback(this, 0));
            dialog.show();
        }
    }

    @Override
    public final void initData() {
        // The starting tab comes from the presenter's form mode, not from any saved view
        // state.
        LoginState presenter = this.presenter;
        LoginContract view = (LoginContract) presenter.view;
        // Mode 1 selects the code tab and mode 2 the password tab; see updateTabState.
        int loginType = ((LoginForm) presenter.form).mode;
        LoginActivity activity = (LoginActivity) view;
        activity.updateTabState(loginType);
        // The check mark follows the stored agreement each time data loads.
        activity.setAgreementChecked(AppUtils.isPrivacyAgreed());

        phoneInput.setText(t_2.O());
        // Key "ub" is the same value ProfileActivity shows as the nickname.
        accountInput.setText(PreferenceStore.getText("ub"));
    }

    @Override
    public final void initListener() {
        // Each listener carries its own index, from 0 to 10. Id R.id.iv_login_password_visible is also closeButton and
        // gets index 7. Index 1 is attached last, straight to agreementCheck.
        findViewById(R.id.tv_skip_login).setOnClickListener(new LoginClickListener(this, 0));
        findViewById(R.id.bt_login).setOnClickListener(new LoginClickListener(this, 2));
        findViewById(R.id.tvSendCode).setOnClickListener(new LoginClickListener(this, 3));
        findViewById(R.id.tv_to_register).setOnClickListener(new LoginClickListener(this, 4));
        findViewById(R.id.ll_tab_password_login).setOnClickListener(new LoginClickListener(this, 5));
        findViewById(R.id.ll_tab_code_login).setOnClickListener(new LoginClickListener(this, 6));
        findViewById(R.id.iv_login_password_visible).setOnClickListener(new LoginClickListener(this, 7));
        findViewById(R.id.tv_privacy_policy).setOnClickListener(new LoginClickListener(this, 8));
        findViewById(R.id.tv_user_agreement).setOnClickListener(new LoginClickListener(this, 9));
        findViewById(R.id.ivAgreement).setOnClickListener(new LoginClickListener(this, 10));
        agreementCheck.setOnClickListener(new LoginClickListener(this, 1));

        // Watchers 0 to 3 follow the field order phone, code, account, password.
        phoneInput.addTextChangedListener(new LoginTextWatcher(this, 0));
        codeInput.addTextChangedListener(new LoginTextWatcher(this, 1));
        accountInput.addTextChangedListener(new LoginTextWatcher(this, 2));
        passwordInput.addTextChangedListener(new LoginTextWatcher(this, 3));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; when t_2.e0() is true, the screen goes straight to
        // NewMainActivity and finishes.
        if (t_2.e0()) {
            startActivity(new Intent(this, NewMainActivity.class));
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        // The timer is cancelled and dropped before super.onDestroy, so the countdown stops
        // together with this activity.
        LoginState presenter = this.presenter;
        ((CountDownTimer) presenter.timer).cancel();
        presenter.timer = null;
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloaded on every resume, so a value saved under "ub" while this screen was away shows
        // here.
        accountInput.setText(PreferenceStore.getText("ub"));
        if (pendingLogin) {
            if (t_2.e0()) {
                startActivity(new Intent(this, NewMainActivity.class));
                finish();
            }
            // Cleared whether or not the jump happened, so each pending login is checked on one
            // resume only.
            pendingLogin = false;
        }
    }

    /**
     * Shows i4 on the send-code button. Example: 60 gives "60 " plus R.string.countdown_resend,
     * disables the button and passes 0.3f to v_2.F0. A value of 0 or less restores
     * R.string.get_code, enables the button and passes 1.0f.
     */
    public final void startCountdown(int i4) {
        if (i4 <= 0) {
            sendCodeButton.setText(t_2.Q(R.string.get_code));
            sendCodeButton.setEnabled(true);
            v_2.F0(sendCodeButton, 1.0f);
        } else {
            sendCodeButton.setText(i4 + " " + t_2.Q(R.string.countdown_resend));
            sendCodeButton.setEnabled(false);
            v_2.F0(sendCodeButton, 0.3f);
        }
    }

    /**
     * Only 1 and 2 select a tab. Any other value dims both tabs to 0.4 and hides every panel and
     * row (v_2.b0 sets a view gone when its flag is true).
     */
    public final void updateTabState(int i4) {
        codeLoginTab.setAlpha(i4 == 1 ? 1.0f : 0.4f);
        passwordLoginTab.setAlpha(i4 == 2 ? 1.0f : 0.4f);
        // Example: mode 1 gives codeLoginTab alpha 1.0 and passwordLoginTab 0.4, passes false for
        // the code panel and code rows, and passes true for the password panel and password rows.
        v_2.b0(passwordPanel, i4 != 2);
        v_2.b0(codePanel, i4 != 1);
        v_2.b0(codeRowTop, i4 != 1);
        v_2.b0(codeRowBottom, i4 != 1);
        v_2.b0(passwordRowTop, i4 != 2);
        v_2.b0(passwordRowBottom, i4 != 2);
    }

    /**
     * True shows bg_checkbox_sel; false shows bg_checkbox_nor.
     */
    public final void setAgreementChecked(boolean z3) {
        if (z3) {
            agreementCheck.setImageResource(R.drawable.bg_checkbox_sel);
        } else {
            agreementCheck.setImageResource(R.drawable.bg_checkbox_nor);
        }
    }

}
