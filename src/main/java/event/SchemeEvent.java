package event;

/**
 * A deep link into the app was opened; action is the link's host.
 */
public class SchemeEvent extends BaseEvent {
    public final String action;

    public SchemeEvent(String action) {
        this.action = action;
    }
}
