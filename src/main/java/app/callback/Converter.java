package app.callback;

/**
 * Untyped one-value conversion; implementations cast the argument to the type they expect.
 */
public interface Converter {
    Object apply(Object value);
}
