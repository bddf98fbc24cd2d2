/*
 * Strong least-recently-used bitmap cache capped at a sixth of the heap, with size tracked as the
 * sum of the entries' byte counts. CacheManager inserts under the class lock, and trimming walks
 * from the oldest entry, handing evicted bitmaps to the weak map instead of recycling them.
 */
package cache;

import android.graphics.Bitmap;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class MemoryCache {

    // Access-ordered, so iteration starts at the least recently used entry.
    public static final LinkedHashMap<CacheKey,BitmapEntry> cache = new LinkedHashMap(16, 0.75f, true);

    /**
     * E.g. a 192 MiB heap gives maxSize 32 MiB and minSize 3 MiB.
     */
    public static final long maxSize = Runtime.getRuntime().maxMemory() / 6;

    public static final long minSize = Runtime.getRuntime().maxMemory() / 64;

    /**
     * Changed together with cache: inserts add and removals subtract the entry's byteCount.
     */
    public static long size;

    public static synchronized void trimToSize() {
        // Halves the current size but not below minSize; e.g. size 40 MiB with minSize 3 MiB trims
        // to 20 MiB.
        long targetSize = size >> 1;
        trimTo(targetSize > minSize ? targetSize : minSize);
    }

    public static synchronized void remove(CacheKey key) {
        LinkedHashMap<CacheKey,BitmapEntry> cache = MemoryCache.cache;

        BitmapEntry entry = cache.get(key);

        if (entry != null) {
            Bitmap bitmap = entry.bitmap;

            if (bitmap != null) {
                // Unlike trimTo, explicit removal recycles the bitmap.
                bitmap.recycle();
            }

            size -= entry.byteCount;
            cache.remove(key);
        }
    }

    // Evicted bitmaps stay reachable through the weak reference map.
    public static void trimTo(long maxSize) {
        // Not synchronized itself; CacheManager and trimToSize call it while holding the
        // MemoryCache class lock. It stops when size fits or entries run out, and iter.remove
        // keeps the iterator valid.
        Iterator<Map.Entry<CacheKey,BitmapEntry>> iter = cache.entrySet().iterator();

        while (iter.hasNext() && size > maxSize) {
            Map.Entry<CacheKey,BitmapEntry> entry = iter.next();

            BitmapEntry item = entry.getValue();

            CacheManager.bitmapRefs.putByCacheKey(entry.getKey(), item.bitmap);

            iter.remove();
            size -= item.byteCount;
        }
    }
}
