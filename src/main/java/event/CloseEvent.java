package event;

/**
 * A plugin was switched off (rules 731082 of that plugin).
 */
public class CloseEvent extends BaseEvent {
    public final int pluginId;

    public CloseEvent(int pluginId) {
        this.pluginId = pluginId;
    }
}
