package registry;

import app.util.StringUtils;

/**
 * Helpers the application sets up when it starts.
 */
public final class AppRegistry {
    public static StringUtils stringUtils;

    private AppRegistry() {
    }
}
