package androidx.activity;

import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.selvatia.one.bean.io.ActionIo;

import java.io.Serializable;

/**
 * API 33 outlines; callers check the SDK level and use the older call below it.
 */
public final class Api33Calls {

    private Api33Calls() {
    }

    /**
     * The ActionIo passed under extra "i", or null.
     */
    public static Serializable g(Intent intent) {
        return intent.getSerializableExtra("i", ActionIo.class);
    }

    /**
     * The event's source node, prefetching its descendants the way the system default does.
     */
    public static AccessibilityNodeInfo b(AccessibilityEvent event) {
        return event.getSource(AccessibilityNodeInfo.FLAG_PREFETCH_DESCENDANTS_HYBRID);
    }
}
