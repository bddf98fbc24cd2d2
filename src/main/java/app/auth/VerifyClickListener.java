/*
 * Handles the two buttons of the verification-code screen in the same way as the phone-binding
 * listener, but with SMS type 3. Kind 0 requests an SMS for the text in codeInput. Any other kind
 * reads both inputs, fills a VerifySmsVo and asks ComRepo to verify it. Both paths show the
 * progress dialog only after the input checks pass, and they send results through
 * VerifyResultConsumer kind 0 or 1 and errors through ResultHandler.
 */
package app.auth;

import android.view.View;

import com.selvatia.one.ui.user.security.VerificationCodeActivity;
import com.selvatia.one.R;
import com.selvatia.one.view.dialog.DialogUtils;
import com.selvatia.repo.com.ComRepo;
import com.selvatia.repo.model.com.vo.SmsVo;
import com.selvatia.repo.model.com.vo.VerifySmsVo;

import okio.t_2;

import app.account.PermissionUtils;
import app.plugin.save.ProgressDismisser;
import app.net.ResponseCallback;

public final class VerifyClickListener implements View.OnClickListener {
    public final VerificationCodeActivity activity;
    public final int kind;

    public VerifyClickListener(VerificationCodeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The default branch is written first but still runs only for kinds other than 0.
        switch (kind) {
            default: {
                // Verify the entered SMS code
                String code = activity.codeInput.getText().toString();
                // The codeInput text is rejected when t_2.i0 returns true or when it is shorter
                // than 7 characters; a failing phoneInput check passes code_invalid instead.
                if (t_2.i0(code)
                        || code.length() < 7)
                    t_2.J0(R.string.phone_invalid);
                else {
                    String phone = activity.phoneInput.getText().toString();
                    if (t_2.i0(phone)) {
                        t_2.J0(R.string.code_invalid);
                    } else {
                        DialogUtils.INSTANCE.showProgress(activity, R.string.progress_verifying);
                        VerifySmsVo verifySmsVo = new VerifySmsVo();
                        verifySmsVo.setAppChannel(PermissionUtils.getChannelKey());
                        verifySmsVo.setType(3);
                        // setPhone receives the codeInput text and setCode the phoneInput text,
                        // just as the kind-0 branch puts the codeInput text first in its SmsVo.
                        verifySmsVo.setPhone(code);
                        verifySmsVo.setCode(phone);
                        // Errors go to ResultHandler MODIFY_PASSWORD, which has messages for codes
                        // 201 and 202; the send request below uses VERIFY, which has a message for
                        // code 303.
                        ComRepo.INSTANCE.verifySmsCode(
                                verifySmsVo,
                                //结果
                                new VerifyResultConsumer(activity,0),
                                //错误
                                new ResultHandler(ResultHandler.MODIFY_PASSWORD),
                                new ProgressDismisser(DialogUtils.INSTANCE,15));
                    }
                }
                break;
            }
            case 0: {
                // Request an SMS code
                String code = activity.codeInput.getText().toString();
                if (t_2.i0(code)
                        || code.length() < 7)
                    t_2.J0(R.string.phone_invalid);
                else {
                    DialogUtils.INSTANCE.showProgress(activity, R.string.progress_sending_code);
                    // As on the phone-binding screen, the send request bundles its handlers in a
                    // ResponseCallback, and VerifyResultConsumer kind 1 restarts the activity's
                    // countdown timer.
                    ComRepo.INSTANCE.sendSmsLogin(
                            new SmsVo(code, 3, PermissionUtils.getChannelKey()),
                            new ResponseCallback(
                                    new VerifyResultConsumer(activity,1),
                                    new ResultHandler(ResultHandler.VERIFY),
                                    new ProgressDismisser(DialogUtils.INSTANCE, 16)));
                }
                break;
            }
        }
    }
}
