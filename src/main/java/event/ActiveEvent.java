package event;

/**
 * A plugin was switched on (rules 731081 of that plugin).
 */
public class ActiveEvent extends BaseEvent {
    public final int pluginId;

    public ActiveEvent(int pluginId) {
        this.pluginId = pluginId;
    }
}
