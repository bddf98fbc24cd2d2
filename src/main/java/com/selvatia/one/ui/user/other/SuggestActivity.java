/*
 * Shows a feedback form with a suggestion field, which takes focus, and a contact field; clicks on
 * the commit button go to DispatchClickListener index 15 with this activity.
 */
package com.selvatia.one.ui.user.other;

import android.widget.EditText;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.one.R;
import com.selvatia.one.ui.plugin.action.config.DispatchClickListener;

public class SuggestActivity extends BaseActivity {

    public static final int DEFAULT_ZERO;

    static {
        DEFAULT_ZERO = 0;
    }

    public EditText feedbackInput;
    public EditText contactInput;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_suggest;
    }

    @Override
    public final void initView() {
        feedbackInput = (EditText) findViewById(R.id.etSuggest);
        feedbackInput.requestFocus();

        contactInput = (EditText) findViewById(R.id.etNumber);

        // The listener receives this activity, which exposes both input fields as public fields.
        findViewById(R.id.llCommit).setOnClickListener(new DispatchClickListener(15, this));
    }

}
