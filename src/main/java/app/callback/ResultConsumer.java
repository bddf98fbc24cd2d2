package app.callback;

/**
 * Untyped single-value consumer: the success and failure callback of every repository call.
 * Implementations cast the value to the type they expect.
 */
public interface ResultConsumer {
    void accept(Object value);
}
