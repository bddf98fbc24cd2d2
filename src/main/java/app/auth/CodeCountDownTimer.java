/*
 * Runs a 60-second countdown that ticks once a second and forwards the remaining whole seconds to
 * one of three activities chosen by kind: 0 for BindPhoneActivity, 1 for VerificationCodeActivity,
 * and anything else for WXEntryActivity. When the timer finishes it sends -1 to the same target.
 * The activity passed in must be of the type that matches kind, or the cast in each callback
 * throws ClassCastException.
 */
package app.auth;

import android.os.CountDownTimer;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.one.ui.user.security.BindPhoneActivity;
import com.selvatia.one.ui.user.security.VerificationCodeActivity;
import com.selvatia.one.wxapi.WXEntryActivity;

public final class CodeCountDownTimer extends CountDownTimer {
    public final BaseActivity activity;
    public final int kind;

    public CodeCountDownTimer(BaseActivity activity, int kind) {
        super(60000L, 1000L);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onTick(long second) {
        switch (kind) {
            case 0: {
                // Integer division truncates, so 59,400 ms left becomes 59.
                int seconds = (int) (second / 1000L);
                BindPhoneActivity.updateCountdown((BindPhoneActivity) activity, seconds);
                break;
            }
            case 1: {
                int seconds = (int) (second / 1000L);
                VerificationCodeActivity.updateCountdown((VerificationCodeActivity) activity, seconds);
                break;
            }
            default: {
                int seconds = (int) (second / 1000L);
                ((WXEntryActivity) activity).updateCountdown(seconds);
                break;
            }
        }
    }

    @Override
    public void onFinish() {
        // -1 is below any value a tick can produce, because a tick divides a remaining time that
        // is never negative.
        switch (kind) {
            case 0:
                BindPhoneActivity.updateCountdown((BindPhoneActivity) activity, -1);
                break;
            case 1:
                VerificationCodeActivity.updateCountdown((VerificationCodeActivity) activity, -1);
                break;
            default:
                ((WXEntryActivity) activity).updateCountdown(-1);
                break;
        }
    }
}
