/*
 * Routes taps and dialog results on the webhook screen, with behaviour chosen by mode. In run,
 * mode 0 switches activity.mode to 0, mode 1 opens a PopupDialog choosing webhookAo.m from 0 or 1,
 * mode 2 opens a TagInputDialog on u, and every other mode opens one on b. Each dialog receives a
 * new listener with mode 5, 4 or 6. In accept, mode 4 writes u, mode 5 writes m and every other
 * mode writes b, each followed by refreshItems.
 */
package com.selvatia.one.ui.plugin.action.config;

import app.callback.ActionCallback;
import app.callback.ResultConsumer;
import app.dialog.PopupDialog;
import app.dialog.TagInputDialog;

import java.util.Arrays;

public final class WebhookOptionListener implements ActionCallback, ResultConsumer {
    public final int mode;
    public final WebhookActivity activity;

    public WebhookOptionListener(WebhookActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // app.callback.ActionCallback
    public final void run() {
        switch (mode) {
            case 0 -> {
                // Refreshes only when the mode really changes, so repeated taps neither clear
                // errorView nor rebuild the items.
                if (activity.mode != 0) {
                    activity.mode = 0;
                    activity.errorView.clearError();
                    activity.refreshItems();
                }
            }

            case 1 -> {
                int i = WebhookActivity.DEFAULT_VALUE;
                activity.getClass();
                // The result listener's mode must stay 5: in accept, any other non-4 mode takes
                // the default branch, which would cast the chosen Integer to String and throw
                // ClassCastException.
                new PopupDialog(activity, activity.webhookAo.m, Arrays.asList(0, 1), new ConfigDescFormatter(13), new ConfigDescFormatter(14), new WebhookOptionListener(activity, 5)).show();
            }

            case 2 -> {
                int i = WebhookActivity.DEFAULT_VALUE;
                activity.getClass();
                // Both the u and b dialogs offer the activity's eventTypes as insertable tags, and
                // mode 4 routes the edited text back to u.
                new TagInputDialog(activity, activity.webhookAo.u, activity.eventTypes, new WebhookOptionListener(activity, 4)).show();
            }

            default -> {
                int i = WebhookActivity.DEFAULT_VALUE;
                activity.getClass();
                // Mode 3 and above, including the result modes 4 to 6, open this dialog on b if
                // run is called.
                new TagInputDialog(activity, activity.webhookAo.b, activity.eventTypes, new WebhookOptionListener(activity, 6)).show();
            }
        }
    }

    @Override // app.callback.ResultConsumer
    public final void accept(Object p1) {
        switch (mode) {
            case 4 -> {
                String libraries = (String) p1;
                activity.webhookAo.u = libraries;
                activity.refreshItems();
            }

            case 5 -> {
                // The unchecked cast expects the Integer chosen in the mode 1 popup.
                Integer integer = (Integer) p1;
                activity.webhookAo.m = integer;
                activity.refreshItems();
            }

            default -> {
                String libraries = (String) p1;
                activity.webhookAo.b = libraries;
                activity.refreshItems();
            }
        }
    }

}
