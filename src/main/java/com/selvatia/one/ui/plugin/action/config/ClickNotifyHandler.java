/*
 * Handles two actions of ClickNotifyActivity, chosen by mode. Mode 0 resets the activity's enabled
 * state. Any other mode opens a text dialog for stringWo.s, whose result comes back to a fresh
 * instance whose accept stores it and redraws.
 */
package com.selvatia.one.ui.plugin.action.config;

import app.callback.ActionCallback;
import app.callback.ResultConsumer;
import app.dialog.InputDialog;

public final class ClickNotifyHandler implements ActionCallback, ResultConsumer {

    public final int mode;
    public final ClickNotifyActivity activity;

    public ClickNotifyHandler(ClickNotifyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        final int mode = this.mode;
        final ClickNotifyActivity activity = this.activity;
        switch (mode) {
            case 0:
                // Mode 0 acts only when enabled is not 0: it sets enabled to 0, clears the error
                // on errorView and redraws. If enabled is already 0, a second call does nothing.
                if (activity.enabled != 0) {
                    activity.enabled = 0;
                    activity.errorView.clearError();
                    activity.refreshText();
                    return;
                }
                return;
            default:
                int i = ClickNotifyActivity.DEFAULT_VALUE;
                // The dialog opens prefilled with stringWo.s, and accept on the mode-2 callback
                // stores the entered text.
                InputDialog dialog = new InputDialog(activity, activity.stringWo.s, new ClickNotifyHandler(activity, 2), false);
                dialog.show();
                return;
        }
    }

    @Override
    public void accept(Object obj) {
        final ClickNotifyActivity activity = this.activity;
        // The cast needs a String result.
        String str = (String) obj;
        activity.stringWo.s = str;
        activity.refreshText();
    }
}
