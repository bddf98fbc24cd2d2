package app.account;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Keeps the tag, which can still be read after the referent is cleared.
 */
public final class TaggedWeakRef extends WeakReference {

    public final String tag;

    public TaggedWeakRef(String tag, Object value, ReferenceQueue queue) {
        super(value, queue);
        this.tag = tag;
    }
}
