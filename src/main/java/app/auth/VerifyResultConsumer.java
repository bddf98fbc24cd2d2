/*
 * Reacts to results on the verification-code screen. Kind 0, used for the verify response, passes
 * verify_success to t_2.J0, opens ModifyPasswordActivity and closes the current screen. Any other
 * kind, used for the SMS send response, restarts the activity's countdown timer.
 */
package app.auth;

import android.content.Intent;

import com.selvatia.one.ui.user.security.ModifyPasswordActivity;
import com.selvatia.one.R;
import com.selvatia.one.ui.user.security.VerificationCodeActivity;

import okio.t_2;

import app.callback.ResultConsumer;

public final class VerifyResultConsumer implements ResultConsumer {
    public final VerificationCodeActivity activity;
    public final int kind;

    public VerifyResultConsumer(VerificationCodeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0: {
                Boolean result = (Boolean) value;
                t_2.J0(R.string.verify_success);
                //跳转
                activity.startActivity(new Intent(activity, ModifyPasswordActivity.class));
                activity.finish();
                break;
            }
            default: {
                Boolean result = (Boolean) value;
                activity.countDownTimer.start();
                break;
            }
        }
    }
}
