/*
 * Pairs a bitmap with its allocation byte count, read once at construction for cache size
 * accounting.
 */
package cache;

import android.graphics.Bitmap;

public final class BitmapEntry {

    public final Bitmap bitmap;

    public final int byteCount;

    public BitmapEntry(Bitmap bitmap) {
        this.bitmap = bitmap;
        byteCount = bitmap.getAllocationByteCount();
    }
}
