package event;

import android.view.accessibility.AccessibilityEvent;

/**
 * An accessibility event for the rules 731051/52/53. The event is copied, because the system
 * recycles the one handed to AccessService once onAccessibilityEvent returns, while CoreManager
 * reads it later on its own thread. needHandler asks CoreManager to have AccessService refresh
 * its node snapshot (message 2 of its handler) when a rule matched.
 */
public class AccessEventWrapper extends BaseEvent {
    public final String packageName;
    public final AccessibilityEvent event;
    public final int kind;
    public final boolean needHandler;

    public AccessEventWrapper(AccessibilityEvent event) {
        this(event, true);
    }

    public AccessEventWrapper(AccessibilityEvent event, boolean needHandler) {
        this.event = AccessibilityEvent.obtain(event);
        this.packageName = event.getPackageName() == null ? "" : event.getPackageName().toString();
        this.kind = event.getEventType();
        this.needHandler = needHandler;
    }
}
