package app.util;

import android.util.LruCache;

import java.util.HashMap;

/**
 * Process-wide registry of named in-memory caches, e.g. "shader". get creates a cache on first use.
 */
public final class NamedCache {

    private static final HashMap<String, NamedCache> caches = new HashMap<>();

    public final LruCache<Object, Object> cache;

    private NamedCache(int maxSize) {
        this.cache = new LruCache<>(maxSize);
    }

    public static synchronized NamedCache get(String name) {
        NamedCache namedCache = caches.get(name);
        if (namedCache == null) {
            namedCache = new NamedCache(64);
            caches.put(name, namedCache);
        }
        return namedCache;
    }
}
