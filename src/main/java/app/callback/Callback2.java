package app.callback;

/**
 * Formatter of a setting control: turns the value into the text shown for it.
 */
public interface Callback2 {
    Object apply(Object value);
}
