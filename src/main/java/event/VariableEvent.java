package event;

/**
 * A global variable changed its value (rules 731106 whose condition 732071 names it).
 */
public class VariableEvent extends BaseEvent {
    public final int variableId;

    public VariableEvent(int variableId) {
        this.variableId = variableId;
    }
}
