/*
 * An action that fires a notification's content intent and logs a failure instead of throwing it.
 */
package com.selvatia.core.utils;

import android.app.Notification;
import android.app.PendingIntent;

import app.callback.ActionCallback;
import app.prefs.DeviceInfo;

public final class ContentIntentAction implements ActionCallback {
    /**
     * Only changes which exceptions are caught and which message is logged. The intent sent is the
     * same for every kind.
     */
    public final int kind;
    public final Notification notification;

    public ContentIntentAction(Notification notification, int kind) {
        this.kind = kind;
        this.notification = notification;
    }

    @Override // app.callback.ActionCallback
    public final void run() {
        Notification notification = this.notification;
        switch (this.kind) {
            case 0:
                // Kind 0 catches any Exception, including a NullPointerException when
                // contentIntent is null.
                try {
                    notification.contentIntent.send();
                    return;
                } catch (Exception e) {
                    DeviceInfo.reportError("跳转失败 ", e, false, false);
                    return;
                }
            default:
                // Other kinds catch only CanceledException, so any other exception propagates to
                // the caller of run.
                try {
                    notification.contentIntent.send();
                    return;
                } catch (PendingIntent.CanceledException e) {
                    DeviceInfo.reportError("handleCompatAction jumpApp error", e, false, false);
                    return;
                }
        }
    }
}
