/*
 * Handles the two buttons of the phone-binding screen, chosen by kind. Kind 0 reads codeInput and,
 * if the text passes the checks, shows a progress dialog and asks ComRepo to send an SMS with type
 * 1. Any other kind also reads phoneInput and sends a BindPhoneVo bind request. Each request
 * carries a result consumer, an error ResultMessageHandler and a ProgressDismisser, and the
 * consumers route results back to the activity through BindPhoneResultConsumer with kind 1 or 0.
 */
package app.auth;

import android.view.View;

import com.selvatia.one.ui.user.security.BindPhoneActivity;
import com.selvatia.one.R;
import com.selvatia.one.view.dialog.DialogUtils;
import com.selvatia.repo.com.ComRepo;
import com.selvatia.repo.model.com.vo.BindPhoneVo;
import com.selvatia.repo.model.com.vo.SmsVo;

import okio.t_2;

import app.ad.ResultMessageHandler;
import app.account.PermissionUtils;
import app.plugin.save.ProgressDismisser;
import app.net.ResponseCallback;

public final class PhoneClickListener implements View.OnClickListener {
    public final BindPhoneActivity activity;
    public final int kind;

    public PhoneClickListener(BindPhoneActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                // Request an SMS code
                String code = activity.codeInput.getText().toString();
                // The text is rejected when t_2.i0 returns true or when it has fewer than 7
                // characters. For example, a 6-character entry passes R.string.phone_invalid to
                // t_2.J0 and sends nothing.
                if (t_2.i0(code)
                        || code.length() < 7)
                    t_2.J0(R.string.phone_invalid);
                else {
                    DialogUtils.INSTANCE.showProgress(activity, R.string.progress_sending_code);
                    // This send request wraps its three handlers in one ResponseCallback, while
                    // the bind request below passes them to ComRepo separately.
                    // BindPhoneResultConsumer kind 1 restarts the activity's countdown timer.
                    ComRepo.INSTANCE.sendSmsLogin(
                            new SmsVo(code, 1, PermissionUtils.getChannelKey()),
                            new ResponseCallback(
                                    new BindPhoneResultConsumer(activity, 1),
                                    new ResultMessageHandler(28),
                                    new ProgressDismisser(DialogUtils.INSTANCE, 13)));
                }
                break;
            }
            default: {
                // Bind the phone with the entered code
                String code = activity.codeInput.getText().toString();
                if (t_2.i0(code)
                        || code.length() < 7)
                    t_2.J0(R.string.phone_invalid);
                else {
                    String phone = activity.phoneInput.getText().toString();
                    // Both fields are checked before any dialog is shown, so a rejected entry
                    // never opens a progress dialog.
                    if (t_2.i0(phone)) {
                        t_2.J0(R.string.code_invalid);
                    } else {
                        DialogUtils.INSTANCE.showProgress(activity, R.string.progress_binding);
                        ComRepo.INSTANCE.bindPhoneByCode(
                                new BindPhoneVo(code, phone),
                                //结果
                                new BindPhoneResultConsumer(activity, 0),
                                //错误
                                new ResultMessageHandler(27),
                                new ProgressDismisser(DialogUtils.INSTANCE, 12));
                    }
                }
                break;
            }
        }
    }
}
