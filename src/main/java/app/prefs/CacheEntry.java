/*
 * Immutable pair of a cached value and its expiry time; MemoryCache.get checks expiresAt.
 */
package app.prefs;

public final class CacheEntry {

    public final long expiresAt;
    public final Object value;

    public CacheEntry(long expiresAt, Object value) {
        this.expiresAt = expiresAt;
        this.value = value;
    }
}
