package app.common;

import app.callback.Mapper;
import app.callback.ResultConsumer;

import com.selvatia.one.R;
import com.selvatia.repo.a.HttpErr;

import okio.t_2;

/**
 * Kind 6 labels an animation type for the animation picker of SetAnimate (6 clockwise, 7
 * counter-clockwise, anything else none). Kind 8 is the failure callback of the SMS request on
 * the WeChat login screen and receives an HttpErr.
 */
public final class DefaultAction implements Mapper, ResultConsumer {
    public final int kind;

    public DefaultAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        // The same labels SetAnimate.refreshLabels shows for the chosen type.
        int animType = (Integer) value;
        return animType == 6 ? t_2.Q(com.selvatia.core.R.string.animation_cw)
                : animType == 7 ? t_2.Q(com.selvatia.core.R.string.animation_ccw)
                : t_2.Q(com.selvatia.core.R.string.animation_none);
    }

    @Override
    public void accept(Object value) {
        HttpErr err = (HttpErr) value;
        // 2008: the SMS service refused to send.
        if (err.getCode() == 2008) {
            t_2.J0(R.string.phone_sms_send_failed);
        } else {
            t_2.J0(R.string.send_check_code_failed);
        }
    }
}
