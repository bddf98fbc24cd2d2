package app.geometry;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Bitmap sizing helpers.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * A new bitmap of width x height with the source stretched over it; null when the source is
     * unusable or a side is not positive. The source is never returned, so the caller may recycle
     * the result without touching a cached source.
     */
    public static Bitmap scaleBitmap(Bitmap source, int width, int height) {
        if (source == null || source.isRecycled() || width <= 0 || height <= 0) {
            return null;
        }
        Bitmap scaled = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaled);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(source, new Rect(0, 0, source.getWidth(), source.getHeight()), new Rect(0, 0, width, height), paint);
        return scaled;
    }
}
