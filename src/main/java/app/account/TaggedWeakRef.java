package app.account;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Keeps its tag, so a queued reference can be matched to its map entry after the referent is
 * cleared.
 */
public final class TaggedWeakRef extends WeakReference {

    public final String tag;

    public TaggedWeakRef(String tag, Object value, ReferenceQueue queue) {
        super(value, queue);
        this.tag = tag;
    }
}
