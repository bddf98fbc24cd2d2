package app.wechat;

import app.callback.ResultConsumer;

import com.selvatia.one.wxapi.WXEntryActivity;

/**
 * Success callback of the SMS request on the WeChat login screen: starts the resend countdown of
 * the send-code button.
 */
public final class ActivityCallback implements ResultConsumer {
    public final WXEntryActivity activity;
    public final int kind;

    public ActivityCallback(WXEntryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        activity.mCountdown.start();
    }
}
