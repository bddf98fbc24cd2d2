/*
 * Weak reference that carries its CacheKey, so once queued after collection its map entry can
 * still be found.
 */
package cache;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class CacheKeyReference extends WeakReference {

    public final CacheKey key;

        public CacheKeyReference(CacheKey key, Object ref, ReferenceQueue queue) {
            super(ref, queue);
            this.key = key;
        }
    }
