/*
 * Handles the send-SMS screen. In run, mode 0 switches activity.mode to 0, mode 1 opens a
 * ConfirmDialog2 seeded with smsAo.p, and other modes open a TagInputDialog on smsAo.c with the
 * activity's eventTypes as tags. The dialogs get new listeners with modes 4 and 3, and accept
 * writes the returned String to c for mode 3 or to p for any other mode, then calls refreshItems.
 */
package com.selvatia.one.ui.plugin.action.config;

import app.callback.ActionCallback;
import app.callback.ResultConsumer;
import app.dialog.ConfirmDialog2;
import app.dialog.TagInputDialog;

public final class SmsListener implements ActionCallback, ResultConsumer {

    public final int mode;
    public final SendSmsActivity activity;

    public SmsListener(SendSmsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // app.callback.ActionCallback
    public final void run() {
        switch (mode) {
            case 0 -> {
                // The refresh is skipped when the screen is already in mode 0, so repeated taps do
                // no work.
                if (activity.mode != 0) {
                    activity.mode = 0;
                    activity.refreshItems();
                }
            }

            case 1 -> {
                final int int0 = SendSmsActivity.DEFAULT_VALUE;
                activity.getClass();
                new ConfirmDialog2(activity, activity.smsAo.p, null, true, new SmsListener(activity, 4)).show();
            }

            default -> {
                final int int0 = SendSmsActivity.DEFAULT_VALUE;
                activity.getClass();
                new TagInputDialog(activity, activity.smsAo.c, activity.eventTypes, new SmsListener(activity, 3)).show();
            }
        }
    }

    @Override // app.callback.ResultConsumer
    public final void accept(Object p1) {
        // Both branches cast to String, so a result of another type throws ClassCastException;
        // mode 4, from the confirm dialog, falls into the default branch and writes p.
        switch (mode) {
            case 3 -> {
                String libraries = (String) p1;
                activity.smsAo.c = libraries;
                activity.refreshItems();
            }

            default -> {
                String libraries = (String) p1;
                activity.smsAo.p = libraries;
                activity.refreshItems();
            }
        }
    }

}
