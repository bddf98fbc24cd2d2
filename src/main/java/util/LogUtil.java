package util;

import app.prefs.DeviceInfo;

import com.selvatia.base.BaseApp;

/**
 * Logging into the app's log table and small text helpers for the newer screens.
 */
public final class LogUtil {

    private LogUtil() {
    }

    /**
     * An informational line, stored at debug level.
     */
    public static void v(String message) {
        DeviceInfo.logDebug(message);
    }

    public static void w(String message) {
        DeviceInfo.logWarn(message);
    }

    /**
     * Records a failure; see DeviceInfo.reportError for the two flags.
     */
    public static void error(String message, Throwable error, boolean isUnhandledException, boolean report) {
        DeviceInfo.reportError(message, error, isUnhandledException, report);
    }

    public static String getString(int res) {
        return BaseApp.instance.getString(res);
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * text, or fallback when text is empty.
     */
    public static String orDefault(String text, String fallback) {
        return isEmpty(text) ? fallback : text;
    }
}
