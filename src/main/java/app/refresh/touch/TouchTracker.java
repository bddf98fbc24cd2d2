package app.refresh.touch;

import android.os.Looper;

import app.dispatch.MessageHandler;
import app.refresh.PullStateController;

/**
 * Follows a fling of the content. MessageHandler kind 2 polls every 10 ms (at most 60 times)
 * whether the content has reached an edge, and then bounces it by an amount taken from velocity.
 * Message 0 starts tracking, 2 stops it.
 */
public final class TouchTracker {
    public final PullStateController controller;
    public int counter = 60;
    public float velocity;
    public final MessageHandler handler;

    public TouchTracker(PullStateController controller) {
        this.controller = controller;
        this.handler = new MessageHandler(this, Looper.getMainLooper(), 2);
    }
}
