package event;

/**
 * The app in front changed from oldPackage to newPackage (rules 731091 and 731105).
 */
public class NewSoftwareEvent extends BaseEvent {
    public final String oldPackage;
    public final String newPackage;

    public NewSoftwareEvent(String oldPackage, String newPackage) {
        this.oldPackage = oldPackage;
        this.newPackage = newPackage;
    }
}
