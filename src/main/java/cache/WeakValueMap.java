/*
 * Maps a key to a weak reference to its value, with type choosing the key and reference classes,
 * so an instance must be used only with the matching get and put methods. Each get, put and clear
 * first drains the reference queue and removes entries whose values were collected. Puts ignore
 * null values and keep an existing reference that already points at the same object.
 */
package cache;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;

import app.account.TaggedWeakRef;

import app.image.KeyWeakRef;

public final class WeakValueMap {

    // Selects the reference class the map holds: 0 cache keys, 1 string tags, other image keys.
    public final int type;

    public final HashMap map;

    /**
     * Each reference is created with this queue, so the collector queues it here once its value is
     * collected.
     */
    public final ReferenceQueue queue;

    public WeakValueMap(int type) {
        this.type = type;
        map = new HashMap();
        queue = new ReferenceQueue();
    }

    // Drops entries whose referents have been collected.
    public final void cleanUp() {
        HashMap map = this.map;
        ReferenceQueue queue = this.queue;

        // Each branch looks the key up again and removes the entry only if the mapped reference is
        // also cleared, so a newer live reference stored under the same key is kept.
        switch (type) {
            case 0:
                for (CacheKeyReference ref = (CacheKeyReference)queue.poll(); ref != null; ref = (CacheKeyReference)queue.poll()) {
                    CacheKey key = ref.key;
                    ref = (CacheKeyReference)map.get(key);

                    if (ref != null && ref.get() == null) {
                        map.remove(key);
                    }
                }
                return;

            case 1:
                for (TaggedWeakRef ref = (TaggedWeakRef)queue.poll(); ref != null; ref = (TaggedWeakRef)queue.poll()) {
                    String tag = ref.tag;
                    ref = (TaggedWeakRef)map.get(tag);

                    if (ref != null && ref.get() == null) {
                        map.remove(tag);
                    }
                }
                return;

            default:
                for (KeyWeakRef ref = (KeyWeakRef)queue.poll(); ref != null; ref = (KeyWeakRef)queue.poll()) {
                    app.image.CacheKey key = ref.key;
                    ref = (KeyWeakRef)map.get(key);

                    if (ref != null && ref.get() == null) {
                        map.remove(key);
                    }
                }
                return;
        }
    }

    /**
     * Clears entries first, then drains the queue so references queued earlier do not linger.
     */
    public final synchronized void clear() {
        map.clear();
        cleanUp();
    }

    public final synchronized Object getByTag(String tag) {
        cleanUp();
        TaggedWeakRef ref = (TaggedWeakRef)map.get(tag);
        // Null when there is no entry, or when the value was collected but not yet queued.
        return ref != null ? ref.get() : null;
    }

    public final synchronized Object getByCacheKey(CacheKey key) {
        cleanUp();
        CacheKeyReference ref = (CacheKeyReference)map.get(key);
        return ref != null ? ref.get() : null;
    }

    public final synchronized Object getByImageKey(app.image.CacheKey key) {
        cleanUp();
        KeyWeakRef ref = (KeyWeakRef)map.get(key);
        return ref != null ? ref.get() : null;
    }

    public final synchronized void putByTag(Object value, String tag) {
        cleanUp();

        // Null values are ignored, so putting null never removes an existing entry.
        if (value != null) {
            TaggedWeakRef ref = (TaggedWeakRef)map.get(tag);

            // Replaces only when there is no reference, or it points at a different or collected
            // object.
            if (ref == null || ref.get() != value) {
                map.put(tag, new TaggedWeakRef(tag, value, queue));
            }
        }
    }

    public final synchronized void putByCacheKey(CacheKey key, Object value) {
        cleanUp();

        if (value != null) {
            CacheKeyReference ref = (CacheKeyReference)map.get(key);

            // Same replacement rule as putByTag.
            if (ref == null || ref.get() != value) {
                map.put(key, new CacheKeyReference(key, value, queue));
            }
        }
    }

    public final synchronized void putByImageKey(app.image.CacheKey key, Object value) {
        cleanUp();

        if (value != null) {
            KeyWeakRef ref = (KeyWeakRef)map.get(key);

            if (ref == null || ref.get() != value) {
                map.put(key, new KeyWeakRef(key, value, queue));
            }
        }
    }

    /**
     * Removes without draining the queue; a reference queued later for this tag finds no entry and
     * is skipped.
     */
    public final synchronized void removeByTag(String tag) {
        map.remove(tag);
    }
}
