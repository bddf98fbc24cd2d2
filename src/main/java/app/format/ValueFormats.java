package app.format;

import com.selvatia.base.BaseApp;
import com.selvatia.core.R;

import notification.NotifyVars;

/**
 * Labels of the option values of the float editors.
 */
public final class ValueFormats {

    private ValueFormats() {
    }

    /**
     * A step value with its sign, e.g. "+5".
     */
    public static String formatStep(int value) {
        return value > 0 ? "+" + value : String.valueOf(value);
    }

    /**
     * A value as plain text.
     */
    public static String formatAlt(int value) {
        return String.valueOf(value);
    }

    /**
     * Icon choice: 3 the app icon, 1 a picked picture, 0 none, or a picture variable.
     */
    public static String toDisplayText(int type) {
        if (type > 732000) {
            return NotifyVars.getVarDesc(type);
        }
        switch (type) {
            case 3:
                return string(R.string.bitmap_apk);
            case 1:
                return string(R.string.value_custom);
            default:
                return string(R.string.bitmap_unset);
        }
    }

    /**
     * Title or content choice: 0 typed text, 1 not shown, or a text variable.
     */
    public static String toDisplayRes(int type) {
        if (type > 732000) {
            return NotifyVars.getVarDesc(type);
        }
        return type == 1 ? string(R.string.text_unset) : string(R.string.text_custom);
    }

    private static String string(int res) {
        return BaseApp.instance.getString(res);
    }
}
