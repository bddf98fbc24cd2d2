package com.selvatia.one.ui.user.register;

import app.image.AppUtils;
import app.listener.RegisterClickListener;
import app.listener.RegisterContract;
import app.listener.RegisterTextWatcher;

import android.widget.EditText;
import android.widget.ImageView;

import com.selvatia.base.core.BaseActivity;

import presenter.RegisterPresenter;

public class RegisterActivity extends BaseActivity implements RegisterContract {
    public static final int DEFAULT = 0;
    public RegisterPresenter presenter;
    public EditText phoneInput, codeInput, passwordInput;
    public ImageView passwordToggle, closeIcon, backIcon;

    @Override
    public final int getLayoutId() {
        return 2131427430;
    }

    @Override
    public final void initView() {
        presenter = new RegisterPresenter(this);
        codeInput = findViewById(2131230901);
        passwordInput = findViewById(2131230902);
        phoneInput = findViewById(2131230897);
        passwordToggle = findViewById(2131230970);
        closeIcon = findViewById(2131230972);
        backIcon = findViewById(2131230982);
        RegisterContract view = (RegisterContract) presenter.view;
        boolean visible = AppUtils.isPrivacyAgreed();
        ((RegisterActivity) view).applyAgreement(visible);
    }

    @Override
    public final void initListener() {
        findViewById(2131230971).setOnClickListener(new RegisterClickListener(this, 0));
        findViewById(2131230972).setOnClickListener(new RegisterClickListener(this, 1));
        findViewById(2131230982).setOnClickListener(new RegisterClickListener(this, 2));
        findViewById(2131230838).setOnClickListener(new RegisterClickListener(this, 3));
        passwordToggle.setOnClickListener(new RegisterClickListener(this, 4));
        findViewById(2131231617).setOnClickListener(new RegisterClickListener(this, 5));
        findViewById(2131231618).setOnClickListener(new RegisterClickListener(this, 6));
        phoneInput.addTextChangedListener(new RegisterTextWatcher(this, 0));
        codeInput.addTextChangedListener(new RegisterTextWatcher(this, 1));
        passwordInput.addTextChangedListener(new RegisterTextWatcher(this, 2));
    }

    public final void applyAgreement(boolean visible) {
        if (visible) {
            passwordToggle.setImageResource(2131165266);
        } else {
            passwordToggle.setImageResource(2131165267);
        }
    }
}
