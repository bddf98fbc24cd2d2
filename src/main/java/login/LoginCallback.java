package login;

import android.content.Intent;

import com.selvatia.one.ui.main.NewMainActivity;
import com.selvatia.one.wxapi.WXEntryActivity;

import app.callback.ResultConsumer;

/**
 * Success of the WeChat login started by WXEntryActivity. ComRepo has already stored the user
 * (token, id, names, VIP time) when this runs; kind 0 opens the main screen on a fresh task and
 * closes the callback activity.
 */
public final class LoginCallback implements ResultConsumer {

    public final WXEntryActivity activity;
    public final int kind;

    public LoginCallback(WXEntryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        switch (kind) {
            default: {
                WXEntryActivity activity = this.activity;
                Intent intent = new Intent(activity, NewMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
        }
    }
}
