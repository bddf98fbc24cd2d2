/*
 * One class whose kind value picks the behaviour of each of its three callbacks. run closes either
 * the progress dialog or the float tagged wallpaper. accept turns a failed HttpErr into a toast
 * chosen by kind and code. apply maps an Integer, Boolean or TagDto to display text. Callers must
 * pair a kind with the input type that the kind's case casts to; a mismatch throws
 * ClassCastException.
 */
package com.selvatia.one.ui.main.mine;

import app.callback.ActionCallback;
import app.callback.Mapper;
import app.callback.ResultConsumer;

import com.selvatia.core.floats.FloatManager;
import com.selvatia.one.R;
import com.selvatia.one.view.dialog.DialogUtils;
import com.selvatia.repo.a.HttpErr;
import com.selvatia.repo.model.one.dto.TagDto;

import kotlinx.coroutines.v_2;

import okio.AppHelper;

import app.image.AppUtils;

import notification.NotifyVars;

/**
 * 多处界面共用的回调与取值处理类。
 */
public final class MineResultHandler implements ActionCallback, Mapper, ResultConsumer {
    /**
     * Fixed at construction and read by all three methods, so one instance always follows the same
     * branch.
     */
    public final int kind;

    public MineResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Kinds 0, 4 and 9 close the progress dialog; every other kind, including the accept and
        // apply kinds, dismisses the wallpaper float.
        switch (kind) {
            case 0:
                DialogUtils.INSTANCE.dismissProgress();
                break;
            case 4:
                DialogUtils.INSTANCE.dismissProgress();
                break;
            case 9:
                DialogUtils.INSTANCE.dismissProgress();
                break;
            default:
                FloatManager.INSTANCE.dismissOnMain("wallpaper");
                break;
        }
    }

    @Override
    public final void accept(Object result) {
        switch (kind) {
            case 3:
                HttpErr err = (HttpErr) result;
                // A null error gives a null code, which falls through to the generic failure
                // toast. For example, code 202 shows vip_already_active and code 500 shows
                // vip_request_failed.
                Integer code = err != null ? err.getCode() : null;
                // The null check must come before the comparison, because comparing an Integer
                // with an int unboxes it and would throw on null.
                if (code != null && code == 201) {
                    AppHelper.showToastRes(R.string.vip_order_paid);
                } else if (code != null && code == 202) {
                    AppHelper.showToastRes(R.string.vip_already_active);
                } else if (code != null && code == 203) {
                    AppHelper.showToastRes(R.string.vip_account_frozen);
                } else {
                    AppHelper.showToastRes(R.string.vip_request_failed);
                }
                break;
            case 5:
                HttpErr error = (HttpErr) result;
                Integer status = error != null ? error.getCode() : null;
                // Status 303 is checked before 302; any other status, or a null error, shows
                // bind_phone_failed.
                if (status != null && status == 303) {
                    AppHelper.showToastRes(R.string.user_phone_already_bound);
                } else if (status != null && status == 302) {
                    AppHelper.showToastRes(R.string.user_code_invalid);
                } else {
                    AppHelper.showToastRes(R.string.bind_phone_failed);
                }
                break;
            case 6:
                HttpErr statusCallback = (HttpErr) result;
                AppHelper.showToastRes(R.string.upload_failed);
                // Kind 6 is the only accept branch that also closes the progress dialog after its
                // toast.
                DialogUtils.INSTANCE.dismissProgress();
                break;
            case 8:
                HttpErr responseCallback = (HttpErr) result;
                AppHelper.showToastRes(R.string.request_failed);
                break;
            case 10:
                HttpErr postErr = (HttpErr) result;
                AppHelper.showToastRes(R.string.post_failed);
                break;
            default:
                // Every kind without a case here, such as 0, 4 or 9, shows the security-check
                // toast and ignores the error contents.
                HttpErr err2 = (HttpErr) result;
                AppHelper.showToastRes(R.string.security_check);
                break;
        }
    }

    @Override
    public final Object apply(Object input) {
        // The default label sits in the middle of the switch, but Java still matches cases 7, 2
        // and 1 below it first. Only kinds with no case label at all reach default.
        switch (kind) {
            case 12:
            case 13:
                return AppHelper.getAnchorDesc((Integer) input);
            case 14:
                int mode = (Integer) input;
                // Modes 1, 2 and 3 give the parent, brother and none labels; any other value, for
                // example 0, gives click_self.
                return mode == 1 ? AppHelper.getString(com.selvatia.core.R.string.click_parent)
                    : mode == 2 ? AppHelper.getString(com.selvatia.core.R.string.click_brother)
                    : mode == 3 ? AppHelper.getString(com.selvatia.core.R.string.click_none)
                    : AppHelper.getString(com.selvatia.core.R.string.click_self);
            case 15:
                int type = (Integer) input;
                // Values above 732000 get an emoji from NotifyVars. For example, 732001 qualifies,
                // while 732000 and below get the page emoji.
                return type > 732000 ? NotifyVars.getVarEmoji(type) : "📄";
            case 16:
                return AppUtils.describe((Integer) input);
            case 17:
                return v_2.Z((Integer) input);
            case 18:
            case 19:
                return NotifyVars.getVarDesc((Integer) input);
            case 20:
                int screenType = (Integer) input;
                // Values 0, 1 and 2 give the none, colour and image labels; any other value
                // returns the literal text getScreenDesc.
                return screenType == 0 ? AppHelper.getString(com.selvatia.core.R.string.back_none)
                    : screenType == 1 ? AppHelper.getString(com.selvatia.core.R.string.back_color)
                    : screenType == 2 ? AppHelper.getString(com.selvatia.core.R.string.back_image) : "getScreenDesc";
            case 22:
                return AppHelper.getWallpaperDesc((Integer) input);
            case 23:
                return AppHelper.getGlobalActionDesc((Integer) input);
            case 24:
                return AppHelper.getScreenOrientationDesc((Integer) input);
            case 25:
                Boolean valid = (Boolean) input;
                // The input is unboxed for the ternary, so a null Boolean throws
                // NullPointerException.
                return AppHelper.getString(valid ? R.string.app_valid : R.string.app_invalid);
            case 26:
                // Only 1 gives the lightning emoji; any other number, for example 0, gives the
                // droplet.
                return (1 == (Integer) input) ? "⚡" : "💧";
            case 27:
                return (1 == (Integer) input) ? AppHelper.getString(com.selvatia.core.R.string.open_split)
                    : AppHelper.getString(com.selvatia.core.R.string.open_normal);
            default:
                // Unlisted kinds such as 0 or 21 treat the input as a wallpaper state, the same as
                // kind 22.
                int state = (Integer) input;
                return AppHelper.getWallpaperDesc(state);
            case 7:
                TagDto tag = (TagDto) input;
                // A null tag or a null name gives an empty string, so callers never receive null
                // from this case.
                return (tag == null || tag.name == null) ? "" : tag.name;
            case 2:
                int theme = (Integer) input;
                // Value 0 follows the system, 1 is dark and 2 is light; anything else returns the
                // literal text getThemeDesc.
                return theme == 0 ? AppHelper.getString(com.selvatia.base.R.string.theme_follow_system)
                    : theme == 1 ? AppHelper.getString(com.selvatia.base.R.string.theme_dark)
                    : theme == 2 ? AppHelper.getString(com.selvatia.base.R.string.theme_light) : "getThemeDesc";
            case 1:
                int themeEmoji = (Integer) input;
                // Uses the same 0, 1 and 2 theme values as kind 2, shown as moon emoji; other
                // values return the literal getThemeEmoji.
                return themeEmoji == 0 ? "🌓" : themeEmoji == 1 ? "🌑" : themeEmoji == 2 ? "🌕" : "getThemeEmoji";
        }
    }
}
