/*
 * Crops the centered square of a bitmap into a new bitmap with a circular, anti-aliased mask. The
 * result keeps the source config, or uses ARGB_8888 when the source has none, and keeps the source
 * density.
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

public final class CircleTransformation implements BitmapProcessor {
    @Override
    public Bitmap transform(Bitmap source) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        int size = Math.min(sourceWidth, sourceHeight);

        // An odd size loses a pixel here. A 101×80 source gives size 80, radius 40 and a source
        // square from x 10, y 0. A side of 81 also gives radius 40, so an 80-pixel square is
        // scaled onto an 81-pixel result.
        int radius = size >> 1;

        int x = (sourceWidth >> 1) - radius;
        int y = (sourceHeight >> 1) - radius;

        Rect srcRect = new Rect(x, y, x + radius * 2, y + radius * 2);
        RectF dstRect = new RectF(0, 0, size, size);

        Bitmap result = Bitmap.createBitmap(size, size,
                source.getConfig() == null ? Bitmap.Config.ARGB_8888 : source.getConfig());
        result.setDensity(source.getDensity());
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG
                | Paint.DITHER_FLAG);
        // The oval is drawn first to act as the mask; SRC_IN then keeps source pixels only where
        // the oval painted, so the corners of the new bitmap stay transparent.
        canvas.drawOval(dstRect, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, srcRect, dstRect, paint);

        return result;
    }

    @Override
    public String getCacheKey() {
        return "Circle";
    }
}
