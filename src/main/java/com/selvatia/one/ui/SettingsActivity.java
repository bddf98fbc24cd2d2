package com.selvatia.one.ui;

import android.os.Build;
import android.widget.TextView;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.b.OneService;
import com.selvatia.one.R;
import com.selvatia.widget.view.CustomSwitch;

import app.account.PermissionUtils;
import app.dialog.ConfirmDialog;
import app.prefs.DateUtils;
import app.prefs.PreferenceStore;
import app.action2.MultiCallback;
import app.ui.click.ActionClickListener;

import settings.ActivityClickListener;
import settings.SettingsListener;
import settings.ToggleClickListener;

import kotlinx.coroutines.v_2;

import okio.t_2;

// 设置
public class SettingsActivity extends BaseActivity {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    public final void initView() {

        this.openTimeView = (TextView) this.findViewById(R.id.timeView);
        this.secondModeView = (TextView) this.findViewById(R.id.accessibilityView);
        this.firstModeView = (TextView) this.findViewById(R.id.windowsView);
        this.notifyView = (TextView) this.findViewById(R.id.notificationView);
        this.statusView = (TextView) this.findViewById(R.id.batteryView);
        this.serialNumberView = (TextView) this.findViewById(R.id.sn);

        // The int passed to each listener picks its action, so each view on one listener class
        // gets its own value.
        this.findViewById(R.id.dialogClose).setOnClickListener(new ActivityClickListener(this, 0));

        this.findViewById(R.id.serviceView).setOnClickListener(new ActionClickListener(9));

        this.findViewById(R.id.shareView).setOnClickListener(new ActionClickListener(10));

        this.findViewById(R.id.scoreView).setOnClickListener(new ActionClickListener(11));

        this.findViewById(R.id.copyView).setOnClickListener(new ActivityClickListener(this, 1));

        this.findViewById(R.id.qqView).setOnClickListener(new ActivityClickListener(this, 2));

        this.findViewById(R.id.dizanView).setOnClickListener(new ActionClickListener(12));

        CustomSwitch cs1 = (CustomSwitch) this.findViewById(R.id.notiSwitch);
        // Uses the same "notify_per" key and default that refreshStatus reads for the notification
        // line.
        cs1.setChecked(PreferenceStore.diskStore.getBoolean("notify_per", false));
        cs1.setOnCheckedChangeListener(new SettingsListener(this, 0));

        CustomSwitch hideSwitch = (CustomSwitch) this.findViewById(R.id.hideSwitch);
        hideSwitch.setChecked(PreferenceStore.getBoolean("hides", false));
        this.findViewById(R.id.hideLayoutView).setOnClickListener(new ToggleClickListener(hideSwitch, 0));
        hideSwitch.setChecked(PreferenceStore.getBoolean("hides", false));
        // The change listener is attached only after the stored state is applied, so restoring it
        // does not reach MultiCallback.
        hideSwitch.setOnCheckedChangeListener(new MultiCallback(22));

        // onResume calls this again each time the screen returns to the foreground.
        this.refreshStatus();
    }

    /**
     * Rewrites every status text from stored preferences and current permission checks. It can be
     * called again whenever any of them may have changed.
     */
    public final void refreshStatus() {
        String sn = PreferenceStore.getText("SN");
        if (t_2.i0(sn)) {
            CharSequence t = t_2.Q(R.string.sn_none);
            v_2.G0(this.serialNumberView, t);
        } else {
            // The raw stored SN is appended after the label text.
            CharSequence t = t_2.Q(R.string.textSN) + sn;
            v_2.G0(this.serialNumberView, t);
        }

        // An ignored battery optimisation takes priority. Otherwise the first check that holds
        // picks the off text, with a generic one as fallback.
        if (PermissionUtils.isBatteryOptimizationIgnored()) {
            CharSequence t = t_2.Q(R.string.textBatteryOn);
            v_2.G0(this.statusView, t);
        } else if (t_2.g()) {
            CharSequence t = t_2.Q(R.string.textBatteryOff_xiaomi);
            v_2.G0(this.statusView, t);
        } else if (t_2.i()) {
            CharSequence t = t_2.Q(R.string.textBatteryOff_vivo);
            v_2.G0(this.statusView, t);
        } else {
            CharSequence t = t_2.Q(R.string.textBatteryOff);
            v_2.G0(this.statusView, t);
        }

        // Shows the stored "notify_per" flag, which the switch above also sets, not a fresh
        // permission check.
        if (PreferenceStore.diskStore.getBoolean("notify_per", false)) {
            CharSequence t = t_2.Q(R.string.textNotifyOn);
            v_2.G0(this.notifyView, t);
        } else {
            CharSequence t = t_2.Q(R.string.textNotifyOff);
            v_2.G0(this.notifyView, t);
        }

        // Status 1 shows on, 2 shows the no-API text, and any other value shows off.
        int overlayStatus = PermissionUtils.getOverlayStatus();
        if (overlayStatus == 1) {
            CharSequence t = t_2.Q(R.string.textOn);
            v_2.G0(this.firstModeView, t);
        } else if (overlayStatus == 2) {
            CharSequence t = t_2.Q(R.string.textNoApi);
            v_2.G0(this.firstModeView, t);
        } else {
            CharSequence t = t_2.Q(R.string.textOff);
            v_2.G0(this.firstModeView, t);
        }

        // The variable is reused for the second status with the same 1 / 2 / other mapping.
        overlayStatus = PermissionUtils.getNotifyStatus();
        if (overlayStatus == 1) {
            CharSequence t = t_2.Q(R.string.textOn);
            v_2.G0(this.secondModeView, t);
        } else if (overlayStatus == 2) {
            CharSequence t = t_2.Q(R.string.textNoApi);
            v_2.G0(this.secondModeView, t);
        } else {
            CharSequence t = t_2.Q(R.string.textOff);
            v_2.G0(this.secondModeView, t);
        }

        long time = PreferenceStore.diskStore.getLong("openTime", 0L);
        // A missing "openTime" reads as 0, and zero or negative values show the calculating text.
        if (time <= 0) {
            CharSequence t = t_2.Q(R.string.textCalculating);
            v_2.G0(this.openTimeView, t);
        } else if (System.currentTimeMillis() - time > 0) {
            CharSequence t = t_2.Q(R.string.textTimeError);
            v_2.G0(this.openTimeView, t);
        } else {
            // The stored time is formatted as hours and minutes, placed between two label strings.
            String date = t_2.Q(R.string.textSCONE) + "，" + DateUtils.format(time, "HH:mm") + t_2.Q(R.string.textSCTWO) + " \uD83E\uDD73";
            v_2.G0(this.openTimeView, date);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 20015 is handled here; other codes go only to the base class.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 通知权限请求结果
        if (requestCode == 20015) {
            // 0 is PERMISSION_GRANTED. An empty result array, which comes from an interrupted
            // request, counts as not granted.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                OneService.requestUpdate();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !this.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                ConfirmDialog dialog = new ConfirmDialog(
                        this,
                        getString(R.string.dlgNotiTitleOff),
                        getString(R.string.dlgOverlayGoText),
                        getString(R.string.dlgBatteryGoText),
                        new SettingsListener(this, 1)
                );
                dialog.show();

            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.refreshStatus();
        // The flag is cleared after one request, so each time it is set causes a single update on
        // the next resume.
        if (this.pendingServiceStart) {
            OneService.requestUpdate();
            this.pendingServiceStart = false;
        }
    }

    public static final int INITIAL_VALUE = 0;
    /**
     * When true, the next onResume requests a service update and then resets it.
     */
    public boolean pendingServiceStart = false;
    public TextView openTimeView;
    public TextView secondModeView;
    public TextView firstModeView;
    public TextView notifyView;
    public TextView statusView;
    public TextView serialNumberView;
}
