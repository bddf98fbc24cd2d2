/*
 * Shows the registration form and hands its events to numbered listener objects. initView creates
 * a RegisterPresenter with this activity, looks up three text fields and three image views, and
 * sets the agreement image from AppUtils.isPrivacyAgreed. initListener then attaches
 * RegisterClickListener indexes 0 to 6 to the back, visibility, register, checkbox, privacy and
 * agreement views, and RegisterTextWatcher indexes 0 to 2 to the inputs. It reads fields that
 * initView sets, so initView has to run first or it throws NullPointerException.
 */
package com.selvatia.one.ui.user.register;

import app.image.AppUtils;
import app.listener.RegisterClickListener;
import app.listener.RegisterContract;
import app.listener.RegisterTextWatcher;

import android.widget.EditText;
import android.widget.ImageView;

import com.selvatia.base.core.BaseActivity;

import presenter.RegisterPresenter;
import com.selvatia.one.R;

public class RegisterActivity extends BaseActivity implements RegisterContract {
    public static final int DEFAULT = 0;
    public RegisterPresenter presenter;
    public EditText phoneInput, codeInput, passwordInput;
    public ImageView passwordToggle, closeIcon, backIcon;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_user_register;
    }

    @Override
    public final void initView() {
        presenter = new RegisterPresenter(this);
        // codeInput is bound to the account field, passwordInput to the password field and
        // phoneInput to the confirm-password field; passwordToggle is the agreement checkbox
        // image.
        codeInput = findViewById(R.id.et_register_account);
        passwordInput = findViewById(R.id.et_register_password);
        phoneInput = findViewById(R.id.et_confirm_password);
        passwordToggle = findViewById(R.id.iv_agree_check);
        closeIcon = findViewById(R.id.iv_password_visible);
        backIcon = findViewById(R.id.iv_confirm_password_visible);
        // The cast to RegisterActivity throws ClassCastException unless the presenter's view is a
        // RegisterActivity.
        RegisterContract view = (RegisterContract) presenter.view;
        boolean visible = AppUtils.isPrivacyAgreed();
        ((RegisterActivity) view).applyAgreement(visible);
    }

    @Override
    public final void initListener() {
        findViewById(R.id.iv_register_back).setOnClickListener(new RegisterClickListener(this, 0));
        findViewById(R.id.iv_password_visible).setOnClickListener(new RegisterClickListener(this, 1));
        findViewById(R.id.iv_confirm_password_visible).setOnClickListener(new RegisterClickListener(this, 2));
        findViewById(R.id.bt_register).setOnClickListener(new RegisterClickListener(this, 3));
        passwordToggle.setOnClickListener(new RegisterClickListener(this, 4));
        findViewById(R.id.tv_register_privacy).setOnClickListener(new RegisterClickListener(this, 5));
        findViewById(R.id.tv_register_agreement).setOnClickListener(new RegisterClickListener(this, 6));
        phoneInput.addTextChangedListener(new RegisterTextWatcher(this, 0));
        codeInput.addTextChangedListener(new RegisterTextWatcher(this, 1));
        passwordInput.addTextChangedListener(new RegisterTextWatcher(this, 2));
    }

    /**
     * Shows the checked agreement image when visible is true and the unchecked one otherwise.
     */
    public final void applyAgreement(boolean visible) {
        if (visible) {
            passwordToggle.setImageResource(R.drawable.bg_agree_check);
        } else {
            passwordToggle.setImageResource(R.drawable.bg_agree_normal);
        }
    }
}
