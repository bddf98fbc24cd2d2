/*
 * Counts down in one-second ticks for one of two screens chosen by kind. For kind 0 it passes
 * whole seconds left to the login screen's startCountdown; for any other kind it writes a seconds
 * tip on ApkInstallActivity and, when time runs out, installs the APK at the target Uri and
 * finishes that activity. Callers pair kind 0 with a LoginActivity target, other kinds with an
 * ApkInstallActivity and a Uri.
 */
package app.install;

import android.net.Uri;
import android.os.CountDownTimer;

import com.selvatia.one.ui.user.login.LoginActivity;
import com.selvatia.one.R;
import com.selvatia.one.ui.z.ApkInstallActivity;

import okio.t_2;

import app.image.AppUtils;

public final class SecondCountDownTimer extends CountDownTimer {

    // 0: login code countdown, 1: APK install countdown
    public final int kind;
    public final Object activity;
    public final Object target;

    public SecondCountDownTimer(Object activity, long millis, Object target, int kind) {
        super(millis, 1000L);
        this.kind = kind;
        this.activity = activity;
        this.target = target;
    }

    @Override
    public final void onFinish() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((LoginActivity) (LoginContract) target).startCountdown(-1);
                return;
            default:
                Uri uri = (Uri) target;
                AppUtils.installApk(uri);
                ((ApkInstallActivity) this.activity).finish();
                return;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (this.kind) {
            case 0:
                // Truncates: 59999 ms left gives 59.
                int remainingTime = (int) (millisUntilFinished / 1000);
                ((LoginActivity) (LoginContract) this.target).startCountdown(remainingTime);
                return;
            default:
                ApkInstallActivity activity = (ApkInstallActivity) this.activity;
                // Adds 1 to the truncated seconds: 4300 ms left shows 5, and anything under 1000
                // ms shows 1.
                StringBuilder sb = new StringBuilder(String.valueOf((int) (millisUntilFinished / 1000L) + 1));
                sb.append(t_2.Q(R.string.countdown_seconds));
                activity.tipView.setText(sb.toString());
                return;
        }
    }
}
