package app.util;

import android.graphics.Color;

/**
 * Colour helpers.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * A darker shade of the colour (each channel at 70%), alpha kept.
     */
    public static int shadeColor(int color) {
        return Color.argb(Color.alpha(color),
                (int) (Color.red(color) * 0.7f),
                (int) (Color.green(color) * 0.7f),
                (int) (Color.blue(color) * 0.7f));
    }
}
