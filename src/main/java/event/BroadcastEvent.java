package event;

import android.content.Intent;

/**
 * A system broadcast received by OneReceiver, matched by its action (v_2.D of the rule's event).
 */
public class BroadcastEvent extends BaseEvent {
    public final Intent intent;

    public BroadcastEvent(Intent intent) {
        this.intent = intent;
    }
}
