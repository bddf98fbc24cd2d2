package com.selvatia.one.ui.user.security;

import android.widget.EditText;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.one.ui.plugin.action.config.DispatchClickListener;

public class ModifyPasswordActivity extends BaseActivity {

    public EditText newPasswordInput, confirmPasswordInput;

    @Override
    public final int getLayoutId() {
        return 2131427395;
    }

    @Override
    public final void initView() {
        newPasswordInput = findViewById(2131230892);
        newPasswordInput.requestFocus();
        confirmPasswordInput = findViewById(2131230893);
        findViewById(2131230829).setOnClickListener(new DispatchClickListener(16, this));
    }
}
