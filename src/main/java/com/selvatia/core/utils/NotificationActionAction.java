/*
 * An action that fires one button intent taken from a notification. Failures are logged instead of
 * thrown, and kind only chooses the log message.
 */
package com.selvatia.core.utils;

import android.app.Notification;
import android.app.PendingIntent;

import app.callback.ActionCallback;
import app.prefs.DeviceInfo;

public final class NotificationActionAction implements ActionCallback {
    public final Notification.Action action;
    /**
     * 0 logs as previous, 1 as next, 2 and 4 as play, and 3 and every other value as pause. Each
     * branch sends the same intent.
     */
    public final int kind;

    public NotificationActionAction(Notification.Action action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override // app.callback.ActionCallback
    public final void run() {
        Notification.Action action = this.action;
        switch (this.kind) {
            case 0:
                try {
                    // Only CanceledException is caught, so a null actionIntent throws
                    // NullPointerException out of run.
                    action.actionIntent.send();
                    return;
                } catch (PendingIntent.CanceledException e) {
                    DeviceInfo.reportError("handleCompatAction prevSong error", e, false, false);
                    return;
                }
            case 1:
                try {
                    action.actionIntent.send();
                    return;
                } catch (PendingIntent.CanceledException e) {
                    DeviceInfo.reportError("handleCompatAction nextSong error", e, false, false);
                    return;
                }
            case 2:
                try {
                    action.actionIntent.send();
                    return;
                } catch (PendingIntent.CanceledException e) {
                    DeviceInfo.reportError("handleCompatAction play error", e, false, false);
                    return;
                }
            case 3:
                try {
                    action.actionIntent.send();
                    return;
                } catch (PendingIntent.CanceledException e) {
                    DeviceInfo.reportError("handleCompatAction pause error", e, false, false);
                    return;
                }
            case 4:
                try {
                    action.actionIntent.send();
                    return;
                } catch (PendingIntent.CanceledException e) {
                    DeviceInfo.reportError("handleCompatAction play error", e, false, false);
                    return;
                }
            // Covers kind 5 and any value not handled above.
            default:
                try {
                    action.actionIntent.send();
                    return;
                } catch (PendingIntent.CanceledException e) {
                    DeviceInfo.reportError("handleCompatAction pause error", e, false, false);
                    return;
                }
        }
    }
}
