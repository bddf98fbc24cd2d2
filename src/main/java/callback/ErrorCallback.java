package callback;

/**
 * Receives an error that the caller does not rethrow.
 */
public interface ErrorCallback {
    void onError(Exception error);
}
