package registry;

import app.util.StringUtils;

/**
 * Shared helper instances, set up by BaseApp.onCreate.
 */
public final class AppRegistry {
    public static StringUtils stringUtils;
}
