/*
 * A weak reference that also stores a cache key, so the key is still known after the referent has
 * been collected and the reference appears in its queue.
 */
package app.image;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class KeyWeakRef extends WeakReference {

    public final CacheKey key;

    public KeyWeakRef(CacheKey cacheKey, Object obj, ReferenceQueue referenceQueue) {
        super(obj, referenceQueue);
        this.key = cacheKey;
    }
}
