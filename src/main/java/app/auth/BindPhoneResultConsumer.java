/*
 * Reacts to results on the phone-binding screen, with kind choosing the reaction: kind 0 passes
 * the bind_phone_success string to t_2.J0 and closes the activity, and any other kind restarts the
 * activity's countdown timer.
 */
package app.auth;

import com.selvatia.one.ui.user.security.BindPhoneActivity;

import okio.t_2;

import app.callback.ResultConsumer;
import com.selvatia.one.R;

public final class BindPhoneResultConsumer implements ResultConsumer {
    public final BindPhoneActivity activity;
    public final int kind;

    public BindPhoneResultConsumer(BindPhoneActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void accept(Object value) {
        // PhoneClickListener passes kind 0 with the bind request and kind 1 with the SMS code
        // request.
        switch (kind) {
            case 0: {
                Boolean result = (Boolean) value;
                t_2.J0(R.string.bind_phone_success);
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
