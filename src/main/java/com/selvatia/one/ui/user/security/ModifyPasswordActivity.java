/*
 * Shows two password fields, focuses the first, and passes the confirm button's clicks to a
 * DispatchClickListener built with 16 and this activity.
 */
package com.selvatia.one.ui.user.security;

import android.widget.EditText;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.one.R;
import com.selvatia.one.ui.plugin.action.config.DispatchClickListener;

public class ModifyPasswordActivity extends BaseActivity {

    public EditText newPasswordInput, confirmPasswordInput;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    public final void initView() {
        newPasswordInput = findViewById(R.id.et_new_password);
        newPasswordInput.requestFocus();
        confirmPasswordInput = findViewById(R.id.et_confirm_new_password);
        findViewById(R.id.bt_modify_password_confirm).setOnClickListener(new DispatchClickListener(16, this));
    }
}
