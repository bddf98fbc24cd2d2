package event;

/**
 * An event that carries only its event type (Bluetooth or Wi-Fi on/off, keyboard shown/hidden,
 * night mode...); it fires the rules whose event type is the same.
 */
public class MonitorEvent extends BaseEvent {
    public final int eventType;

    public MonitorEvent(int eventType) {
        this.eventType = eventType;
    }
}
