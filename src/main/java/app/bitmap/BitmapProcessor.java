/*
 * Transforms one bitmap into another and reports a string key for that transformation.
 */
package app.bitmap;

import android.graphics.Bitmap;

public interface BitmapProcessor {
        Bitmap transform(Bitmap p1);

        String getCacheKey();
}
