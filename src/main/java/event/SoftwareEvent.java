package event;

/**
 * The app in front is now packageName (rules 731086).
 */
public class SoftwareEvent extends BaseEvent {
    public final String packageName;

    public SoftwareEvent(String packageName) {
        this.packageName = packageName;
    }
}
