package app.util;

import com.selvatia.base.BaseApp;

/**
 * String resources and blank checks.
 */
public final class StringUtils {

    public static String getString(int res) {
        return BaseApp.instance.getString(res);
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
