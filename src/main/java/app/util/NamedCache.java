package app.util;

import android.util.LruCache;

import java.util.HashMap;
import java.util.Map;

/**
 * Memory caches shared by name, such as "shader" for the shaders of colour settings.
 */
public final class NamedCache {
    private static final Map<String, NamedCache> CACHES = new HashMap<>();

    public final LruCache<Object, Object> cache;

    private NamedCache(int maxSize) {
        cache = new LruCache<>(maxSize);
    }

    /**
     * The cache of that name, made with room for 100 entries on first use.
     */
    public static synchronized NamedCache get(String name) {
        NamedCache named = CACHES.get(name);
        if (named == null) {
            named = new NamedCache(100);
            CACHES.put(name, named);
        }
        return named;
    }
}
