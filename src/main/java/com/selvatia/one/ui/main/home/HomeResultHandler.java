/*
 * Handles home-screen request callbacks. run closes the progress dialog on completion, and accept
 * shows a security-check toast on error. Both act only when showFeedback is true, so a false value
 * makes the handler do nothing visible.
 */
package com.selvatia.one.ui.main.home;

import com.selvatia.one.R;
import com.selvatia.one.view.dialog.DialogUtils;
import com.selvatia.repo.a.HttpErr;

import okio.AppHelper;

import app.callback.ResultConsumer;
import app.callback.ActionCallback;

/**
 * 首页接口结果处理辅助类。
 */
public final class HomeResultHandler implements ResultConsumer, ActionCallback {
    public final int type;
    public final boolean showFeedback;

    public HomeResultHandler(int type, boolean showFeedback) {
        this.type = type;
        this.showFeedback = showFeedback;
    }

    @Override
    public final void run() {
        if (showFeedback) {
            DialogUtils.INSTANCE.dismissProgress();
        }
    }

    @Override
    public final void accept(Object result) {
        // Both branches cast result to HttpErr, so any other type throws ClassCastException; a
        // null result passes the cast and still shows the toast.
        if (type == 0) {
            HttpErr err = (HttpErr) result;
            if (showFeedback) {
                AppHelper.showToastRes(R.string.security_check);
            }
            return;
        }
        HttpErr err = (HttpErr) result;
        if (showFeedback) {
            AppHelper.showToastRes(R.string.security_check);
        }
    }
}
