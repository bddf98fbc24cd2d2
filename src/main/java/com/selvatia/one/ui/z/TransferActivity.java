/*
 * Passes the "intent_share_text" extra to AppUtils.handleShareText and closes, but only when the
 * intent also carries a data uri; otherwise it stays open with no layout.
 */
package com.selvatia.one.ui.z;

import android.app.Activity;
import android.os.Bundle;

import app.image.AppUtils;

public class TransferActivity extends Activity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        if (getIntent() == null) return;

        if (getIntent().getData() == null) return;

        if (getIntent().hasExtra("intent_share_text")) {
            AppUtils.handleShareText(getIntent().getStringExtra("intent_share_text"));
            finish();
        }
    }
}
