package event;

import android.service.notification.StatusBarNotification;

/**
 * A music notification was posted (rules 731031).
 */
public class NotificationPostedEvent extends BaseEvent {
    public final StatusBarNotification notification;

    public NotificationPostedEvent(StatusBarNotification notification) {
        this.notification = notification;
    }
}
