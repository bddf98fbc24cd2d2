/*
 * Copies a bitmap into a new bitmap of the same size with corners rounded by radius pixels. It
 * draws the mask first and then the source with SRC_IN, as the circle transformation does, and a
 * radius of 0 or less returns the source unchanged.
 */
package app.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import app.bitmap.BitmapProcessor;

public final class RoundedTransformation implements BitmapProcessor {
    public final int radius;

    public RoundedTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // No new bitmap is made in this case, so the caller gets back the same object it passed
        // in.
        if (radius <= 0)
            return source;
        int width = source.getWidth();
        int height = source.getHeight();

        Rect srcRect = new Rect(0, 0, width, height);

        Bitmap result = Bitmap.createBitmap(width, height,
                source.getConfig() == null ? Bitmap.Config.ARGB_8888 : source.getConfig());
        result.setDensity(source.getDensity());
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawRoundRect(new RectF(srcRect), radius, radius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, srcRect, srcRect, paint);

        return result;
    }

    @Override
    public String getCacheKey() {
        // The radius is part of the key, so each radius gives a distinct key; radius 12 gives
        // "Rounded:12".
        return "Rounded" + ":" + radius;
    }
}
