/*
 * A Paint that draws with a fixed PorterDuff transfer mode, clamps alpha to 0–255 before applying
 * it, and ignores text locale changes. The two-argument constructor also sets ANTI_ALIAS_FLAG.
 */
package app.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

public final class XfermodePaint extends Paint {
    public XfermodePaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public final void setAlpha(int alpha) {
        // Below API 30 the clamped alpha is written into the color directly
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
        {
            int color = getColor();
            if (alpha < 0)
                alpha = 0;
            else if (alpha > 255)
                alpha = 255;
            // Keeps the RGB bits and replaces the top byte, so color 0xFF336699 with alpha 128
            // becomes 0x80336699, and an alpha of 300 is first clamped to 255.
            setColor((color & 0x00ffffff) | (alpha << 24));
        } else {
            if (alpha < 0)
                alpha = 0;
            else if (alpha > 255)
                alpha = 255;
            super.setAlpha(alpha);
        }
    }

    // Text locales are ignored
    @Override
    public final void setTextLocales(LocaleList locales) {

    }

    public XfermodePaint(PorterDuff.Mode mode, int ignored) {
        super(Paint.ANTI_ALIAS_FLAG);
        setXfermode(new PorterDuffXfermode(mode));
    }
}
