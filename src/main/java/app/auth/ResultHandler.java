/*
 * Serves as three callback types in one class, and the fixed kind decides what each call does.
 * accept shows a message for an HttpErr (kinds 0, 1 and 8) or hands the value to a repository
 * (kinds 9, 10 and any other). apply turns a value into display text for kinds 2 to 6 and any
 * other kind. If a kind meant for one method is used with the other, the call falls into that
 * method's default branch with its own cast: accept with kind 2 casts the value to Boolean, and
 * apply with kind 0 casts it to Integer.
 */
package app.auth;

import com.selvatia.core.R;
import com.selvatia.repo.a.HttpErr;
import com.selvatia.repo.com.ComRepo;
import com.selvatia.repo.model.com.dto.LookupDto;
import com.selvatia.repo.one.OneRepo;


import okio.t_2;

import app.callback.Callback2;
import app.callback.Mapper;
import app.callback.ResultConsumer;
import app.image.AppUtils;

/**
 * 结果处理器
 */
public final class ResultHandler implements ResultConsumer, Mapper, Callback2 {
    public static final int MODIFY_PASSWORD = 0;
    public static final int VERIFY = 1;
    public static final int WECHAT = 8;
    public static final int APPLY_USER_ID = 9;
    public static final int CACHE_COIN_RULE = 10;
    /**
     * The named constants cover only the accept kinds; apply uses the bare numbers 2 to 6.
     */
    public final int kind;

    public ResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case MODIFY_PASSWORD: {
                HttpErr result = (HttpErr) value;
                // Codes 201 and 202 get their own strings, and every other code gets the generic
                // failure string.
                if (result.getCode() == 201)
                    t_2.J0(R.string.password_same_as_old);
                else if (result.getCode() == 202)
                    t_2.J0(R.string.password_account_missing);
                else
                    t_2.J0(R.string.password_modify_failed);
                break;
            }
            case VERIFY: {
                HttpErr result = (HttpErr) value;
                if (result.getCode() == 303)
                    t_2.J0(R.string.verify_code_wrong);
                else
                    t_2.J0(R.string.verify_failed);
                break;
            }
            case WECHAT: {
                HttpErr result = (HttpErr) value;
                t_2.J0(R.string.wechat_login_failed);
                break;
            }
            case APPLY_USER_ID:
                ComRepo.applyUserId((Integer) value);
                break;
            case CACHE_COIN_RULE:
                OneRepo.cacheCoinRule((LookupDto) value);
                break;
            default:
                OneRepo.cacheInvited((Boolean) value);
                break;
        }
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 2: {
                // A null Integer counts as 0, so only the value 1 gives the var_type_number label;
                // null, 0 and 2 all give var_type_string.
                return 1 == (null != (Integer) value ? (Integer) value : 0) ? t_2.Q(R.string.var_type_number) : t_2.Q(R.string.var_type_string);
            }
            case 3:
                // Exactly 0.0 shows the default label; any other Float is shown through string
                // concatenation, so 1.5F becomes "1.5".
                return 0.0F == (float) value ? t_2.Q(R.string.animate_strength_default) : value + "";
            case 4:
                return 0.0F == (float) value ? t_2.Q(R.string.animate_opacity_default) : value + "";
            // This default branch is written before cases 5 and 6 but still runs only when no case
            // matches, so kind 7 and higher reach AppUtils.toText.
            default:
                return AppUtils.toText((Integer) value);
            case 5:
                return AppUtils.getInterpolatorText((Integer) value);
            case 6:
                int value2 = (int) value;
                // 6 and 7 give the animation_cw and animation_ccw labels; every other int,
                // including 0, gives animation_none.
                switch (value2) {
                    case 6:
                        return t_2.Q(R.string.animation_cw);
                    case 7:
                        return t_2.Q(R.string.animation_ccw);
                    default:
                        return t_2.Q(R.string.animation_none);
                }
        }
    }
}
