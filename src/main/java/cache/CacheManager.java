/*
 * Two-level bitmap cache: a size-bounded strong cache in MemoryCache backed by a weak-reference
 * map that keeps evicted or weakly stored bitmaps reachable until collected. Lookups try the
 * strong cache first and fall back to the weak map. Each store trims memory first, then goes to
 * one level only. Trimming is driven by how much heap remains, not by cache size alone.
 */
package cache;

import android.graphics.Bitmap;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CacheManager {

    public static final long maxMemory = Runtime.getRuntime().maxMemory();

    public static final WeakValueMap bitmapRefs = new WeakValueMap(0);

    public static final WeakValueMap resourceRefs = new WeakValueMap(0);

    /**
     * Lets one thread trim at a time; a thread that loses the compareAndSet skips trimming instead
     * of waiting.
     */
    public static final AtomicBoolean trimming = new AtomicBoolean(false);

    public static void trimMemory() {
        if (trimming.compareAndSet(false, true)) {
            Runtime runtime = Runtime.getRuntime();

            // Heap still obtainable, the room the heap may grow into plus free space inside it;
            // e.g. max 256 MiB, total 200 MiB and free 20 MiB give 76 MiB.
            long avail = (maxMemory - runtime.totalMemory()) + runtime.freeMemory();

            // Below 4 MiB empty the strong cache, below 10 MiB halve it.
            if (avail < 1024 * 1024 * 4) {
                synchronized (MemoryCache.class) {
                    MemoryCache.trimTo(0);
                }
            } else if (avail < 1024 * 1024 * 10) {
                MemoryCache.trimToSize();
            }

            trimming.set(false);
        }
    }

    public static Bitmap getBitmap(CacheKey key) {
        Bitmap bitmap = null;

        synchronized (MemoryCache.class) {
            BitmapEntry entry = MemoryCache.cache.get(key);

            if (entry != null) {
                bitmap = entry.bitmap;
            }
        }

        // A miss in the strong cache falls back to the weak map, whose lookup also drops collected
        // entries.
        return bitmap == null && (bitmap = (Bitmap)bitmapRefs.getByCacheKey(key)) == null ? null : bitmap;
    }

    public static void putBitmap(CacheKey key, Bitmap bitmap, boolean weak) {
        trimMemory();

        // A weak store also drops any strong entry for the key, and MemoryCache.remove recycles
        // that entry's bitmap.
        if (weak) {
            bitmapRefs.putByCacheKey(key, bitmap);
            MemoryCache.remove(key);
        } else {
            synchronized (MemoryCache.class) {
                // An existing key is left as it is, not replaced; a maxSize of zero turns strong
                // caching off.
                if (MemoryCache.maxSize > 0 && !MemoryCache.cache.containsKey(key)) {
                    BitmapEntry item = new BitmapEntry(bitmap);

                    MemoryCache.cache.put(key, item);
                    MemoryCache.size += item.byteCount;

                    if (MemoryCache.size > MemoryCache.maxSize) {
                        // Trimming to 90% of the limit leaves headroom so the next puts need not
                        // trim at once; evicted bitmaps move to the weak map.
                        MemoryCache.trimTo(MemoryCache.maxSize * 9 / 10);
                    }
                }
            }
        }
    }
}
