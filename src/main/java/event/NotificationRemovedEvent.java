package event;

/**
 * A music notification was removed (rules 731033).
 */
public class NotificationRemovedEvent extends BaseEvent {
    public final String packageName;

    public NotificationRemovedEvent(String packageName) {
        this.packageName = packageName;
    }
}
