/*
 * Handles a view intent with a data uri: calls AppUtils.installApk at once when t_2.m0() returns
 * true, otherwise starts a SecondCountDownTimer of 5000L with the uri. The auth text view sends
 * clicks to a DispatchClickListener built with 17, and openInstallSettings asks AppUtils to
 * request the install permission.
 */
package com.selvatia.one.ui.z;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import app.image.AppUtils;
import app.install.SecondCountDownTimer;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.one.R;
import com.selvatia.one.ui.plugin.action.config.DispatchClickListener;

import okio.t_2;

public class ApkInstallActivity extends BaseActivity {

    public SecondCountDownTimer countDownTimer;
    public TextView tipView;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_apk_install;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        tipView = findViewById(R.id.tv_install_tip);

        final TextView authView = findViewById(R.id.tv_install_auth);
        authView.setOnClickListener(new DispatchClickListener(17, this));

        final Intent intent = getIntent();
        // Without a VIEW action or a data uri the screen stays open and no timer is created, which
        // is why onDestroy checks for null.
        if (intent == null || !"android.intent.action.VIEW".equals(intent.getAction())) return;

        final Uri data = intent.getData();
        if (data == null) return;

        if (t_2.m0()) {
            AppUtils.installApk(data);
            finish();
            return;
        }

        countDownTimer = new SecondCountDownTimer(this, 5000L, data, 1);
        countDownTimer.start();
    }

    public final void openInstallSettings() {
        AppUtils.requestInstallPermission(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) countDownTimer.cancel();
    }
}
