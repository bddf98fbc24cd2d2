package app.callback;

/**
 * Value listener of a setting control, for example SetSeekBar, which passes a boxed float.
 */
public interface ActionTrigger {
    void accept(Object value);
}
