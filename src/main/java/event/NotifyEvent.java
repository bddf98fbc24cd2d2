package event;

import android.service.notification.StatusBarNotification;

/**
 * A posted notification, queued by NotifyHelper and matched against notification rules (731021).
 * NotifyHelper merges rapid updates of one notification into the queued event: it replaces
 * notification and refreshes updateTime.
 */
public class NotifyEvent extends BaseEvent {
    public StatusBarNotification notification;
    public long updateTime;

    public NotifyEvent(StatusBarNotification notification) {
        this.notification = notification;
        this.updateTime = System.currentTimeMillis();
    }
}
