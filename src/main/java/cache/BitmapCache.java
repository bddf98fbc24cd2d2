package cache;

import android.graphics.Bitmap;

import io.github.doodle.enums.ClipType;

import kotlinx.coroutines.v_2;
import okio.t_2;

/**
 * Whole pictures kept in the bitmap cache (CacheManager), by path or by resource id. Loading
 * blocks, so call these off the main thread.
 */
public final class BitmapCache {

    private BitmapCache() {
    }

    /**
     * The picture a path names (cache name, URL, file or content uri) at its decoded size; null when
     * the path is empty or cannot be read.
     */
    public static Bitmap load(String path) {
        if (t_2.j0(path)) {
            return null;
        }
        return v_2.u(path, 0, 0, ClipType.CENTER_CROP, -1, false, true);
    }

    /**
     * A drawable resource as a bitmap.
     */
    public static Bitmap decodeResource(int resId) {
        CacheKey key = new CacheKey("res:" + resId);
        Bitmap bitmap = CacheManager.getBitmap(key);
        if (bitmap != null && !bitmap.isRecycled()) {
            return bitmap;
        }
        bitmap = v_2.s(resId);
        if (bitmap != null) {
            CacheManager.putBitmap(key, bitmap, false);
        }
        return bitmap;
    }
}
