/*
 * Edits the delay held in activity.delayAo through a text input dialog. run opens an InputDialog
 * prefilled with the current value and hands it a fresh listener as its result consumer. accept
 * parses the returned text as a long, stores it and calls refreshText.
 */
package com.selvatia.one.ui.plugin.action.config;

import app.callback.ActionCallback;
import app.callback.ResultConsumer;
import app.dialog.InputDialog;
import com.selvatia.core.bean.ao.LongAo;

public final class DelayedTimeListener implements ActionCallback, ResultConsumer {

    public final DelayedActivity activity;

    public DelayedTimeListener(DelayedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final int i = DelayedActivity.ZERO;
        activity.getClass();
        // The field is prefilled only when v is positive, so a zero or negative delay shows an
        // empty field.
        new InputDialog(activity, activity.delayAo.v > 0 ? Long.toString(activity.delayAo.v) : "", new DelayedTimeListener(activity), true).show();
    }

    @Override
    public final void accept(Object p1) {
        String libraries = (String) p1;
        LongAo delayAoVar = activity.delayAo;
        long delayTime;
        // Any parse failure, such as empty text, "12a" or a number beyond long range, stores 0
        // instead of keeping the previous value.
        try {
            delayTime = Long.parseLong(libraries);
        } catch (Exception e) {
            e.printStackTrace();
            Object obj = e.getMessage();
            delayTime = 0;
        }
        delayAoVar.v = delayTime;
        activity.refreshText();
    }

}
